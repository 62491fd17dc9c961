/*
 * Manages a user's saved payment cards on two pager pages: page 0 lists the cards fetched from the
 * server and page 1 is a form for adding one. The list is refreshed at start-up when a data
 * connection is present, whenever page 0 is selected, and after each successful save or delete.
 * The form reformats the card number and the expiry date as they are typed, checks both through
 * CreditCardUtils, and posts them. The list adapter passes delete taps back to the activity, which
 * sends the request. Every request identifies the user by the first entry of the active user's
 * data.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.CardsModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.CreditCardUtils;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActvity extends AppCompatActivity {

    /**
     * Prefix for Helper.logcat lines from this screen, including those written by the inner
     * adapter.
     */
    private String tag=CardActvity.class.getSimpleName();

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that, so nothing
     * may touch them until setContentView and bind have run.
     */
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.add_card)
    RelativeLayout add_card;
    @Bind(R.id.cards_recy)
    RecyclerView cards_recy;
    @Bind(R.id.card_number)
    EditText card_number;
    @Bind(R.id.ex_date)
    EditText ex_date;
    @Bind(R.id.add_card_button)
    Button add_card_button;
    @Bind(R.id.card_type)
    ImageView card_type;

    /**
     * Created once in initRecycler. getCardsFromTheServer writes into it, so any fetch must come
     * after initRecycler, which is the order initView uses.
     */
    private CardsAdapter cardsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_actvity);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        initView();
    }

    private void initView() {
        // The adapter returns pages that already exist in the layout, so the pager only switches
        // between them and inflates nothing.
        ViewPagerAdapter adapter=new ViewPagerAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each return to the list page fetches the cards again. Unlike the start-up fetch,
                // this call is not gated on Helper.isDataConnected.
                if(position == 0){
                    getCardsFromTheServer();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 is the add-card form; passing true animates the scroll to it.
                pager.setCurrentItem(1,true);
            }
        });

        // initRecycler must run before the fetch below, because the fetch's success handler calls
        // cardsAdapter.setData.
        initRecycler();
        initSecondPart();
        if(Helper.isDataConnected(getApplicationContext())) {
            getCardsFromTheServer();
        }
    }

    private void initRecycler(){
        cards_recy.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that changes to the items do not alter its own dimensions,
        // so it can skip a relayout on updates.
        cards_recy.setHasFixedSize(true);
        cards_recy.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds no network code. It hands the tapped row's card back here, and the
        // activity sends the delete request.
        cardsAdapter=new CardsAdapter(new OnCardDeleteListner() {
            @Override
            public void OnCardDelete(CardsModel.DataBean card) {
                deleteCard(card);
            }
        });
        cards_recy.setAdapter(cardsAdapter);
    }

    private void deleteCard(CardsModel.DataBean card){
        final ProgressDialog dialog= Helper.showProgressDialog(this,"Deleting Card");
        dialog.show();
        HashMap<String,String> map=new HashMap<>();
        // The request carries the card's id and the user id from the first entry of the active
        // user's data. The empty tag argument differs from the other calls.
        map.put("card_id",card.getCard_id());
        map.put("user_id",Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.delete_user_cards), map,
                "", new serverConnectionListner() {
                    @Override
                    public void onSuccess(String data) {
                        // The dialog is closed before the body is parsed, so it goes away even if
                        // parsing throws.
                        Helper.dismissDialog(dialog);
                        Helper.logcat(tag,"deleteCard >>  "+data);
                        try {
                            JSONObject object=new JSONObject(data);
                            // Only a status of success, in any letter case, counts. The list is
                            // then fetched again instead of being edited locally, so it shows the
                            // server's current set of cards.
                            if(object.getString("status").equalsIgnoreCase("success")){
                                Helper.showToast(getApplicationContext(),"Card deleted");
                                getCardsFromTheServer();
                            }else{
                                Helper.showToast(getApplicationContext(),"Unable to delete card at the moment");
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or has no status, is only logged; the user
                            // sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network failure only closes the dialog. No message is shown and the
                        // list stays as it was.
                        Helper.dismissDialog(dialog);
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like the back key, and the call still falls through to
        // the superclass.
        if(item.getItemId() == android.R.id.home ){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initSecondPart() {
        card_number.addTextChangedListener(new TextWatcher() {

            // Set on every change by onTextChanged and read in afterTextChanged. It is true when
            // the change removed characters (before > 0), which includes replacing text.
            boolean isdelete=false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(before==0){
                    isdelete=false;
                }else{
                    isdelete=true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();

                int pos=str.length();
                StringBuilder builder=new StringBuilder();
                builder.append(str);

                // Puts a space before every fifth character so the digits form groups of four.
                // Typing the fifth digit of 12345 gives length 5, so a space goes in at index 4,
                // giving 1234 5. Deleting back to 1234 followed by a space also gives length 5,
                // but with isdelete true, so the trailing space at index 4 is removed and 1234 is
                // left. At length 10, 1234 56789 becomes 1234 5678 9.
                if(pos>0 && pos % 5 == 0){
                    if(isdelete){
                        builder.deleteCharAt(pos-1);
                    }else{
                        builder.insert(pos-1," ");
                    }
                    // setText runs this watcher again on the new text. Its length is then one more
                    // or one less than a multiple of 5, so that nested pass changes nothing. The
                    // cursor is then moved to the end of the text.
                    card_number.setText(builder);
                    card_number.setSelection(card_number.getText().length());
                }

                // The brand icon appears from the fourth character on. trim removes only outer
                // spaces, so the grouping spaces in the middle still reach getCardType.
                if(pos>=4){
                    card_type.setVisibility(View.VISIBLE);
                    int cardType=CreditCardUtils.getCardType(str.trim());
                    setImageCard(cardType);
                }else{
                    card_type.setVisibility(View.GONE);
                }

            }
        });



        ex_date.addTextChangedListener(new TextWatcher() {

            // Plays the same role for the date as isdelete does for the card number.
            public boolean isDelete=false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(before==0){
                    isDelete=false;
                }else{
                    isDelete=true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                String str=s.toString();

                int len=str.length();

                StringBuilder builder=new StringBuilder();

                builder.append(str);

                // Puts a slash after the two month digits. Typing 123 gives length 3, so a slash
                // goes in at index 2, giving 12/3. Deleting 12/3 down to 12/ also gives length 3,
                // but with isDelete true, so the slash at index 2 is removed and 12 is left. The
                // nested setText pass then sees length 4 or 2 and does nothing.
                if(len>0 && len == 3){
                    if(isDelete){
                        builder.deleteCharAt(len-1);
                    }else{
                        builder.insert(len-1,"/");
                    }
                    ex_date.setText(builder);
                    ex_date.setSelection(ex_date.getText().length());
                }


            }
        });

        add_card_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: the connection, then the
                // card number, then the expiry date.
                if(!Helper.isDataConnected(getApplicationContext())){
                    Helper.showNoInternetToast(getApplicationContext());
                    return;
                }

                // The number is validated with the grouping spaces removed, but submitCardToserver
                // sends the field text with its spaces.
                if(TextUtils.isEmpty(card_number.getText().toString()) || !CreditCardUtils.isValid(card_number.getText().toString().replace(" ",""))){
                    Helper.logcat(tag,"card details >>>  "+card_number.getText().toString().replace(" ","").length());
                    Helper.showToast(getApplicationContext(),"Card number is invalid");
                    return;
                }
                // The date is validated exactly as typed, slash included.
                if(TextUtils.isEmpty(ex_date.getText().toString()) || !CreditCardUtils.isValidDate(ex_date.getText().toString())){
                    Helper.showToast(getApplicationContext(),"Card date is invalid");
                    return;
                }

                submitCardToserver();

            }
        });
    }

    private void submitCardToserver(){
        final ProgressDialog dialog=Helper.showProgressDialog(this,"Saving Card");
        dialog.show();
        HashMap<String,String> map=new HashMap<>();
        map.put("user_id",Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        // Values go to the server as they appear in the fields: the card number with its spaces
        // and the expiry date with its slash.
        map.put("card_no",card_number.getText().toString());
        map.put("expiry_date",ex_date.getText().toString());
        ServerConnection.requestServer(getString(R.string.users_cards_save), map,
                "users_cards_save", new serverConnectionListner() {
                    @Override
                    public void onSuccess(String data) {
                        Helper.dismissDialog(dialog);
                        try {
                            JSONObject object=new JSONObject(data);
                            // Only a success status changes the screen. It moves to the list page,
                            // fetches the list again and clears the form. Clearing the number also
                            // hides the brand icon, because the watcher then sees length 0. Any
                            // other status only closes the dialog.
                            if(object.getString("status").equalsIgnoreCase("success")){
                                Helper.showToast(getApplicationContext(),"Card saved successfully");
                                pager.setCurrentItem(0,true);
                                getCardsFromTheServer();
                                card_number.setText("");
                                ex_date.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Helper.dismissDialog(dialog);
                    }
                });
    }

    private void getCardsFromTheServer(){
        final ProgressDialog dialog=Helper.showProgressDialog(this,"Fetching Cards");
        dialog.show();

        HashMap<String,String> map=new HashMap<>();
        // The user is identified by the first entry of the active user's data, as in the save and
        // delete requests.
        map.put("user_id",Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());

        ServerConnection.requestServer(getString(R.string.users_cards_list), map, "users_cards_save",
                new serverConnectionListner() {
                    @Override
                    public void onSuccess(String data) {
                        Helper.dismissDialog(dialog);
                        Helper.logcat(tag,"card details >>>  "+data);
                        try {
                            JSONObject object=new JSONObject(data);
                            // The list is replaced only when the status is success and a data key
                            // is present; otherwise the previous list stays. The body is parsed
                            // twice: once as JSON for these checks and once by Gson into
                            // CardsModel.
                            if(object.getString("status").equalsIgnoreCase("success")){
                                if(new JSONObject(data).has("data")) {
                                    CardsModel cardsModel = Helper.getGsonObject().fromJson(data, CardsModel.class);
                                    cardsAdapter.setData(cardsModel.getData());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                        Helper.dismissDialog(dialog);
                    }
                });
    }

    /**
     * Maps the type code from CreditCardUtils to a brand icon. 0 clears the icon, and 1 to 4
     * choose ic_visa, ic_mastercard, ic_discover and ic_amex. Any other code leaves the current
     * image unchanged.
     */
    private void setImageCard(int cardType){
        switch (cardType){

            case 0:
                card_type.setImageResource(android.R.color.transparent);
                break;

            case 1:
                card_type.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_visa));
                break;

            case 2:
                card_type.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_mastercard));
                break;

            case 3:
                card_type.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_discover));
                break;

            case 4:
                card_type.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_amex));
                break;

        }
    }

    /**
     * Viewpager Adapter for cards list and add card
     */
    class ViewPagerAdapter extends PagerAdapter{

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as the key for its
            // page.
            return view == ((View)object);
        }

        /**
         * Returns one of the two page views already inside the pager's layout instead of inflating
         * one: 0 gives card_parent and 1 gives add_cash_parent.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            int id=0;
            switch (position){
                case 0: id=R.id.card_parent; break;
                case 1: id=R.id.add_cash_parent; break;
            }
            return container.findViewById(id);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two cases in instantiateItem.
            return 2;
        }
    }

    /**
     * Recyclerview adapter for card listing
     */
    public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ViewHolder>{

        /**
         * Starts out empty, so getItemCount returns 0 before the first fetch finishes.
         */
        private List<CardsModel.DataBean> list=new ArrayList<>();
        private OnCardDeleteListner onCardDeleteListner;

        public CardsAdapter(OnCardDeleteListner listner){
            this.onCardDeleteListner = listner;
        }

        /**
         * Keeps the given list itself rather than a copy, then redraws every row.
         */
        public void setData(List<CardsModel.DataBean> dataList){
            list=dataList;
            notifyDataSetChanged();
        }

        private LayoutInflater inflater;
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One inflater, created from the first parent's context, is reused for every row after
            // that.
            if(inflater == null){
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view=inflater.inflate(R.layout.cards_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The model is captured as final, and the delete listener is set again on every bind,
            // so a recycled holder reports the card it shows now.
            final CardsModel.DataBean model = list.get(position);
            holder.number.setText(model.getCard_no());
            Helper.logcat(tag,"card length >>>  "+model.getCard_no().length());
            holder.date.setText(model.getExpiry_date());

            // The brand is worked out from the stored card number each time a row is bound.
            int type=CreditCardUtils.getCardType(model.getCard_no().trim());

            setImageCard(type,holder.image);

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCardDeleteListner.OnCardDelete(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.number)
            TextView number;
            @Bind(R.id.date)
            TextView date;
            @Bind(R.id.image)
            ImageView image;
            @Bind(R.id.delete)
            Button delete;
            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the four views through the ViewHolder binder, searching only inside
                // itemView.
                ButterKnife.bind(this,itemView);
            }
        }

        /**
         * Uses the same code-to-icon mapping as the activity's setImageCard, applied to a row's
         * image view. A code outside 0 to 4 leaves whatever icon that view already has.
         */
        private void setImageCard(int cardType, ImageView card_type){
            switch (cardType){

                case 0:
                    card_type.setImageResource(android.R.color.transparent);
                    break;

                case 1:
                    card_type.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_visa));
                    break;

                case 2:
                    card_type.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_mastercard));
                    break;

                case 3:
                    card_type.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_discover));
                    break;

                case 4:
                    card_type.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_amex));
                    break;

            }
        }
    }

    /**
     * Lets CardsAdapter pass a delete tap back without sending the request itself. initRecycler
     * supplies the implementation.
     */
    public interface OnCardDeleteListner{
        void OnCardDelete(CardsModel.DataBean card);
    }

}
