/*
 * Shows the signed-in user's wallet and drives three money flows: viewing balances, withdrawing
 * winnings and adding cash. A two-page ViewPager switches between the balance summary (page 0) and
 * the add-cash form (page 1). Each onResume fetches the balance, which fills final_obj and
 * current_balance, and checks document verification to choose between the verify and withdraw
 * buttons. A withdrawal runs from the withdraw button through the amount sheet to a server
 * request. Adding cash runs from the form to PaymentActivity and, on a RESULT_OK return, to a
 * server confirmation, after which the balance is fetched again.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.User;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccount extends AppCompatActivity {
    /**
     * Whole-rupee balance from the last successful getCash. The withdraw button and the add-cash
     * page both read it, and it stays 0 until that response arrives.
     */
    private int current_balance=0;
    private String tag=MyAccount.class.getSimpleName();
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.fifty)
    TextView fifty;
    @Bind(R.id.onefifty)
    TextView onefifty;
    @Bind(R.id.thousand)
    TextView thousand;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.add_cash)
    Button add_cash;
    @Bind(R.id.add_cash_parent)
    RelativeLayout add_cash_parent;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.first_parent)
    NestedScrollView first_parent;
    @Bind(R.id.total_amount)
    TextView total_amount;
    @Bind(R.id.add_csh)
    Button add_csh;
    @Bind(R.id.unutilized_amount)
    TextView unutilized_amount;
    @Bind(R.id.withdrawal_amount)
    TextView withdrawal_amount;
    @Bind(R.id.bonus_amount)
    TextView bonus_amount;
    @Bind(R.id.your_winnings)
    TextView your_winnings;
    @Bind(R.id.ver_text)
    TextView ver_text;

    /**
     * First data row of the last successful cash response. The withdraw sheet reads its
     * winning_amt, so this is null until getCash has succeeded once.
     */
    private JSONObject final_obj=null;
    @Bind(R.id.history_parent)
    LinearLayout history_parent;
    @Bind(R.id.verify)
    Button verify;
    @Bind(R.id.add_remove_cards)
    LinearLayout add_remove_cards;
    @Bind(R.id.withdraw)
    Button withdraw;

    /**
     * Builds the bottom sheet where the user types a withdrawal amount, and tapping submit with
     * blank text does nothing. Winnings are truncated to an int before comparing. With winning_amt
     * "250.5", the threshold test uses 250 > 100; an entered 300 exceeds 250 and opens the confirm
     * dialog, while 200 is sent as typed.
     */
    private void showEntermountDialog() {

        final  BottomSheetDialog  bottomSheetDialog = new BottomSheetDialog(MyAccount.this);
        bottomSheetDialog.setCancelable(true);
        View view=getLayoutInflater().inflate(R.layout.amnt_main,null);
        bottomSheetDialog.setContentView(view);
        final TextInputEditText rupess=(TextInputEditText) view.findViewById(R.id.rupess);
        Button withdraw_amnt_dialog=(Button)view.findViewById(R.id.withdraw_amnt_dialog);
        ImageView close=(ImageView)view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        withdraw_amnt_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!rupess.getText().toString().trim().isEmpty())
                {
                    try {

                        if((int)Double.parseDouble(final_obj.getString("winning_amt"))>100)
                        {
                            // The typed text is parsed without trimming, unlike the emptiness test
                            // above. Input such as " 200" or "abc" throws NumberFormatException,
                            // which is caught below and only printed, so the sheet stays open with
                            // no message.
                            if(Integer.parseInt(rupess.getText().toString())>(int)Double.parseDouble(final_obj.getString("winning_amt")))
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MyAccount.this);
                                builder.setTitle("Please Note");
                                builder.setMessage("Withdrawal amount cannot be greater than winning amount");
                                // "Withdraw All" submits the raw winning_amt string, not the
                                // truncated int, so "250.5" is sent with its decimals.
                                builder.setPositiveButton("Withdraw All", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            submitWithdrwalREquest(final_obj.getString("winning_amt"),bottomSheetDialog);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        dialog.dismiss();
                                    }

                                });

                                builder.setNegativeButton("Choose Amount", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }else {
                                submitWithdrwalREquest(rupess.getText().toString().trim(),bottomSheetDialog);
                            }
                        }else {
                            Helper.showToast(getApplicationContext(),"You can only withdraw when your winning is more than ₹ 100");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Helper.showNoResponse(getApplicationContext());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Posts user_id and the amount text to the withdraw endpoint while a progress dialog shows. On
     * success it toasts the server message, refetches balances through getCash and closes the
     * sheet. A reply without "message" skips the refetch but still closes the sheet, because
     * dismiss sits outside the try. On a network error only a no-response notice appears and the
     * sheet stays open.
     */
    private void submitWithdrwalREquest(String text,final BottomSheetDialog bottomSheetDialog) {
        final ProgressDialog progressDialog=Helper.showProgressDialog(MyAccount.this,"Submitting Request");
        progressDialog.show();
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("user_id",Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        hashMap.put("amount",text);
        ServerConnection.requestServer(getString(R.string.withdraw_amount), hashMap, "",new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progressDialog);
                Helper.logcat(tag,"submitWithdrwalREquest >>>   "+response);
                try {
                    Helper.showToast(getApplicationContext(),new JSONObject(response).getString("message"));
                    getCash();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bottomSheetDialog.dismiss();

            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
                Helper.showNoResponse(getApplicationContext());
            }
        });


    }


    /**
     * Request code that onActivityResult matches to recognise the result of the payment screen.
     */
    private static final int ADD_CASH_REQUEST=10043;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Binding must follow setContentView so the lookups find the layout's views. It must also
        // precede every listener below, since each one dereferences a bound field.
        ButterKnife.bind(MyAccount.this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        // Runs before the first onResume, so is_add_cash is already set when the first cash
        // response arrives.
        getIntentData();
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAccount.this,VerifyPan.class));
            }
        });
        add_remove_cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAccount.this,CardActvity.class));
            }
        });
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tests the total balance, while the sheet then applies its own winnings
                // test. A request is sent only when both exceed 100.
                if(current_balance>100)
                {
                    showEntermountDialog();
                }else {
                    Helper.showToast(getApplicationContext(),"Not enough amount to withdraw");

                }
            }
        });
        initView();
    }



    /**
     * Set once from the launching intent. When true, every successful getCash jumps to the
     * add-cash page, and a confirmed payment ends this activity with RESULT_OK instead of staying
     * on it.
     */
    private boolean is_add_cash=false;
    private void getIntentData() {
        if(getIntent().getExtras()!=null) {
            if(getIntent().hasExtra("add_cash")) {
                is_add_cash = true;
            }
        }
    }

    /**
     * The add_csh button opens page 1, and the three quick picks overwrite price with 50, 150 or
     * 1000.
     */
    private void initView() {
        ViewPagerAdapter adptr=new ViewPagerAdapter();
        pager.setAdapter(adptr);
        add_csh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initParttwo();
            }
        });
        fifty.setOnClickListener(v -> price.setText("50"));
        onefifty.setOnClickListener(v -> price.setText("150"));
        thousand.setOnClickListener(v -> price.setText("1000"));
        history_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAccount.this,PaymentHistory.class));
            }
        });


    }

    /**
     * Refreshes on every resume, including returns from the verification, card and payment
     * screens, so balances and button visibility reflect changes made there. When offline nothing
     * is fetched and the views keep their previous values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(Helper.isDataConnected(getApplicationContext()))
        {
            getCash();
            checkIfDocsVerified();
        }


    }

    /**
     * A "success" status from the withdraw_request endpoint hides the verify button and its note
     * and shows withdraw; any other status does the reverse. A JSON or network error leaves
     * visibility as it was.
     */
    private void checkIfDocsVerified() {
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("user_id",Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.withdraw_request), hashMap, "", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
             try
             {
                 if(new JSONObject(response).getString("status").equalsIgnoreCase("success"))
                 {
                     verify.setVisibility(View.GONE);
                     withdraw.setVisibility(View.VISIBLE);
                     ver_text.setVisibility(View.GONE);
                 }else {
                     verify.setVisibility(View.VISIBLE);
                     withdraw.setVisibility(View.GONE);
                     ver_text.setVisibility(View.VISIBLE);

                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }
            }

            @Override
            public void onError(VolleyError error) {
             error.printStackTrace();
            }
        });


    }

    /**
     * Fetches balances behind a progress dialog and fills the summary page. For example, amount
     * 500 with winning_amt 250.0 shows total "₹ 500.0", winnings "₹ 250.0" and withdrawable
     * "150.0", which is the winnings minus a fixed 100. A null amount sets current_balance to 0
     * and four labels to "₹ 0". A non-success status changes nothing.
     */
    private void getCash() {
        final ProgressDialog progressDialog=Helper.showProgressDialog(MyAccount.this,"Please Wait");
        progressDialog.show();
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("user_id",Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.user_cash), hashMap, "user_cash", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag,"get cash >>>  "+response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if(jsonObject.getString("status").equalsIgnoreCase("success"))
                    {
                        JSONObject jsonObject_data=jsonObject.getJSONArray("data").getJSONObject(0);
                        MyAccount.this.final_obj=jsonObject_data;
                        if(!jsonObject_data.isNull("amount"))
                        {
                            // getInt truncates, so a fractional amount such as 500.75 becomes 500.
                            current_balance=jsonObject_data.getInt("amount");
                            // Runs before the labels are filled, and it can because
                            // current_balance is already set, so the add-cash page shows the fresh
                            // balance.
                            if(is_add_cash)
                            {
                                initParttwo();
                            }
                            Double doub=Double.valueOf(String.valueOf(current_balance));
                            total_amount.setText("₹ "+doub);
                            // The winnings, withdrawable, unutilized and bonus labels change only
                            // when winning_amt is present; otherwise they keep their earlier text.
                            if(!jsonObject_data.isNull("winning_amt"))
                            {
                                your_winnings.setText(String.format("₹ %s", String.valueOf(jsonObject_data.getDouble("winning_amt"))));
                                if(jsonObject_data.getDouble("winning_amt")> 100)
                                {
                                    withdrawal_amount.setText(String.valueOf(jsonObject_data.getDouble("winning_amt")-100));
                                }else {
                                    withdrawal_amount.setText("₹ 0");
                                }
                                // optDouble falls back to 0 when addCash_amt is missing, which
                                // displays "₹ 0.0".
                                unutilized_amount.setText(String.format("₹ %s", String.valueOf(jsonObject_data.optDouble("addCash_amt", 0))));

                                // Bonus is shown as the server's raw string, so unlike the other
                                // amounts it gets no forced ".0".
                                bonus_amount.setText(String.format("₹ %s", jsonObject_data.isNull("bonus_amt") ? "0" : jsonObject_data.getString("bonus_amt")));

                            }
                        }else {
                            current_balance=0;
                            total_amount.setText(String.format("₹ 0"));
                            unutilized_amount.setText(String.format("₹ 0"));
                            withdrawal_amount.setText(String.format("₹ 0"));
                            your_winnings.setText(String.format("₹ 0"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the five invoice values from the payment screen to the add_cash endpoint. On a success
     * status it toasts the server message. If the activity was launched with the add_cash extra,
     * it then returns RESULT_OK to its caller and closes. Otherwise, after 200 ms, the pager
     * returns to the summary page and balances are refetched. Any other status, or an error, only
     * dismisses the progress dialog.
     */
    public void sendPaymentCofirmation(String payment,Bundle invoice_data) {
        final ProgressDialog progressDialog= Helper.showProgressDialog(MyAccount.this,"Confirming wallet updation");
        progressDialog.show();;
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("user_id",((User.DataBean)Utils.getActiveUser(getApplicationContext()).getData().get(0)).getUser_id());
        // Bundle.getString returns null for a missing key, so an invoice lacking any of these keys
        // puts a null value in the request map.
        hashMap.put("STATUS",invoice_data.getString("STATUS"));
        hashMap.put("ORDERID",invoice_data.getString("ORDERID"));
        hashMap.put("TXNAMOUNT",invoice_data.getString("TXNAMOUNT"));
        hashMap.put("TXNDATE",invoice_data.getString("TXNDATE"));
        hashMap.put("TXNID",invoice_data.getString("TXNID"));
        ServerConnection.requestServer(getString(R.string.add_cash), hashMap, "add_cash", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progressDialog);
                Helper.logcat(tag,"paytm confirmation response   >>>>  "+response);
                try {
                    if(new JSONObject(response).getString("status").equalsIgnoreCase("success"))
                    {
                        Helper.showToast(getApplicationContext(),new JSONObject(response).getString("message"));
                        if(is_add_cash)
                        {
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pager.setCurrentItem(0,true);
                                    getCash();
                                }
                            },200);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);

            }
        });


    }

    /**
     * Shows page 1 with the current balance and attaches the add-cash click handler. add_cash gets
     * its handler only here, so it responds only once this has run; each later call replaces the
     * handler with an identical one.
     */
    private void initParttwo() {
        pager.setCurrentItem(1,true);
        balance.setText("₹ "+current_balance);
        add_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input and text that fails int parsing, such as "50.5", give the same
                // toast. A value like "150" starts payment for 150.
                if(price.getText().toString().trim().isEmpty())
                {
                    Helper.showToast(getApplicationContext(),"Please enter a valid amount");

                }else {
                    try {
                        takeToPaymentActivity(Integer.parseInt(price.getText().toString()));
                    } catch (NumberFormatException e) {
                        Helper.showToast(getApplicationContext(),"Please enter a valid amount");
                    }
                }
            }
        });
    }

    public void takeToPaymentActivity(int amount) {
        Intent intent=new Intent(MyAccount.this,PaymentActivity.class);
        // The int travels as a double extra, so 150 arrives under "amount" as 150.0.
        intent.putExtra("amount",Double.parseDouble(String.valueOf(amount)));
        startActivityForResult(intent,ADD_CASH_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Helper.logcat(tag," paytm result calld >>>   "  );

        // Only RESULT_OK for the add-cash request is handled; a cancelled payment or any other
        // request code is ignored. The returned intent must carry an "invoice" bundle.
        if(requestCode==ADD_CASH_REQUEST && resultCode==RESULT_OK)
        {
            Bundle bundle=data.getBundleExtra("invoice");
            Helper.logcat(tag," paytm result calld >>>   "+bundle.toString()  );
            sendPaymentCofirmation("",bundle);
        }
    }

    /**
     * Fixed two-page adapter in which position 0 maps to the summary scroll view and position 1 to
     * the add-cash form. isViewFromObject matches pages by identity, because instantiateItem
     * returns the view itself as the key.
     */
    class ViewPagerAdapter extends PagerAdapter
    {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==(View)object;
        }

        // The pages are layouts already present in the activity, looked up by id
        @Override
        public Object instantiateItem(View container, int position) {
            // getCount of 2 keeps positions to 0 and 1, so the default id is never looked up in
            // practice.
            int id=0;
            switch (position)
            {
                case 0:
                    id=R.id.first_parent;
                    break;
                case 1:
                    id=R.id.add_cash_parent;
                    break;
            }
            return container.findViewById(id);
        }


    }
}
