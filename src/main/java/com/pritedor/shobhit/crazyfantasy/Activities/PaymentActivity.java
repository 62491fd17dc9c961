/*
 * Runs one Paytm checkout for the amount passed in the starting intent and returns its outcome to
 * the caller through setResult. onCreate checks for extras, then getPaytmChecksum sends the order
 * id, customer id and whole-rupee amount to the server. A success reply carrying a checksum goes
 * to initializePaytm, which builds the gateway order and starts the transaction. Each gateway
 * callback that ends the flow sets RESULT_OK or RESULT_CANCELED, often with an "invoice" extra,
 * and finishes. The Razorpay PaymentResultListener methods at the end report results the same way.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.volley.VolleyError;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.PaymentResultListener;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.User;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity implements PaymentResultListener{
    /**
     * Gateway service, assigned only in initializePaytm once a checksum has arrived; null until
     * then.
     */
    private PaytmPGService Service=null;
    private  String tag =PaymentActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.GONE);
        getData();
        // getData() finishes the activity when no extras were passed
        if(isFinishing()){
            return;
        }
        initView();
    }

    private void initView() {

        getPaytmChecksum();
    }

    private void getPaytmChecksum() {
        // The amount extra is read as a double and cast to int, which drops the fraction, so 99.75
        // becomes 99; this truncated value is the one signed by the server.
        int amount=(int)getIntent().getExtras().getDouble("amount");
        Helper.logcat(tag,"amont >>>   "+amount);
        ProgressDialog     progressDialog=Helper.showProgressDialog(this,"Hold On");
        progressDialog.show();
        HashMap<String,String> params=new HashMap<>();
        // The generated id, for example "Orderk3x9a2", is sent for signing; initializePaytm later
        // uses the ORDER_ID echoed in the server reply, not this local value.
        String order_id=getRandomPassword();
        Helper.logcat(tag,"order id >>>>   " +order_id);
        params.put("ORDER_ID",order_id);
        // The customer id comes from the first data entry of the stored active user, and the same
        // lookup is repeated in initializePaytm so both requests carry matching ids.
        params.put("CUST_ID",((User.DataBean) Utils.getActiveUser(getApplicationContext()).getData().get(0)).getUser_id());
        params.put("TXN_AMOUNT", String.valueOf(amount));
        for(Map.Entry<String,String> entry:params.entrySet()){
            Helper.logcat(tag,entry.getKey()+" = "+entry.getValue());
        }
        // The dialog is dismissed in both callbacks, so it never outlives the request whether the
        // server answers or Volley reports an error.
        ServerConnection.requestServer(getString(R.string.generateChecksum), params, "", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag,"getPaytmChecksum >>>  "+response);
                Helper.dismissDialog(progressDialog);
                try {

                    // Only a payt_STATUS of "1", in any case, moves on to the gateway; any other
                    // status, or a JSONException, leaves the activity open with the dialog already
                    // dismissed.
                    if(new JSONObject(response).getString("payt_STATUS").equalsIgnoreCase("1")){
                        initializePaytm(new JSONObject(response).getString("CHECKSUMHASH"),new JSONObject(response).getString("ORDER_ID"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                Helper.dismissDialog(progressDialog);
            }
        });

    }

    /**
     * Builds an order id of the form "Order" plus six characters, so 36^6 suffixes are possible;
     * each call creates its own Random.
     */
    private String getRandomPassword() {
        // "Order" followed by 6 random lowercase letters or digits
        char[] chars = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        String output = "Order"+sb.toString();
        return output;

    }

    /**
     * When the intent has no extras this calls finish, and onCreate checks isFinishing before any
     * getExtras call can dereference null.
     */
    private void getData() {
        if(getIntent().getExtras()==null){
            finish();
        }
    }

    /**
     * Recomputes the same truncated amount as getPaytmChecksum, because the TXN_AMOUNT here must
     * equal the value the checksum was computed over.
     */
    private void initializePaytm(String payt_checkSum,String ORDER_ID) {
        int amount=(int)getIntent().getExtras().getDouble("amount");
        Helper.logcat(tag,"amont >>>   "+amount);
        // Uses the production gateway environment, so transactions started here are live.
        Service= PaytmPGService.getProductionService();
        Map<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("MID" , "YOUR_PAYTM_MERCHANT_ID");
        paramMap.put("ORDER_ID" , ORDER_ID);
        paramMap.put("CUST_ID" , ((User.DataBean) Utils.getActiveUser(getApplicationContext()).getData().get(0)).getUser_id());
        paramMap.put("INDUSTRY_TYPE_ID" , "Retail109");
        paramMap.put("CHANNEL_ID" , "WAP");
        paramMap.put("TXN_AMOUNT" ,  String.valueOf(amount));
        paramMap.put("WEBSITE" , "APPPROD");
        // The callback address carries the same ORDER_ID as the order itself, so the two values
        // always agree.
        paramMap.put("CALLBACK_URL" ,"https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+ORDER_ID);
        paramMap.put( "CHECKSUMHASH" , payt_checkSum);

        PaytmOrder order = new PaytmOrder(paramMap);
        Service.initialize(order,null);
        // RESULT_OK is set only in onTransactionResponse; network loss, client authentication
        // failure, back press and cancel all set RESULT_CANCELED and finish.
        Service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String s) {
                Helper.logcat(tag,"someUIErrorOccurred >>   "+s);
            }
            @Override
            public void onTransactionResponse(Bundle bundle) {
                // The whole response bundle is returned as "invoice" with RESULT_OK whatever its
                // STATUS value, so the caller must read STATUS to tell success from failure.
                Helper.logcat(tag,"onTransactionResponse >>   "+bundle+"   "+bundle.getString("STATUS"));

                Intent intent=new Intent();
                intent.putExtra("invoice",bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
            @Override
            public void networkNotAvailable() {
                Helper.logcat(tag,"networkNotAvailable  ");
                Helper.showToast(getApplicationContext(),"Network not available");
                Intent intent=new Intent();
                setResult(RESULT_CANCELED,intent);
                finish();
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Helper.logcat(tag,"clientAuthenticationFailed >>   "+s);
                Intent intent=new Intent();

                setResult(RESULT_CANCELED,intent);
                finish();
            }

            // Like someUIErrorOccurred, this only logs and does not finish, so the activity stays
            // open after a page load error.
            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage,
                                              String inFailingUrl) {
                Helper.logcat(tag,"onErrorLoadingWebPage >>   "+inErrorMessage+"   "+iniErrorCode+"   "+inFailingUrl);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Helper.logcat(tag,"onBackPressedCancelTransaction");
                Intent intent=new Intent();
                setResult(RESULT_CANCELED,intent);
                finish();
            }

            // Unlike the other cancel paths, the gateway's bundle is returned as "invoice"
            // alongside RESULT_CANCELED.
            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Helper.logcat(tag,"onTransactionCancel >>   "+s+"   "+bundle.toString());
                Intent intent=new Intent();
                intent.putExtra("invoice",bundle);
                setResult(RESULT_CANCELED,intent);
                finish();
            }
        });
    }

    @Override
    public void onPaymentSuccess(String s) {
        Helper.showToast(getApplicationContext(),"your payment is successful. Payment id is >> "+s);
        Intent intent=new Intent();
        intent.putExtra("invoice",s);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onPaymentError(int i, String s) {
        Helper.showToast(getApplicationContext(),s);
        setResult(RESULT_CANCELED);
        finish();
    }
}
