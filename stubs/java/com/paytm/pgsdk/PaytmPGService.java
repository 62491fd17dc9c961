// Stand-in for Paytm PG SDK's PaytmPGService: takes no payment, every transaction comes back as a failure.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PaytmPGService {
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        final Map<String, String> params = order.params;
        // Takes no payment: posts a TXN_FAILURE bundle on the main looper, whereas the real
        // service opens Paytm's payment page.
        new Handler(Looper.getMainLooper()).post(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("STATUS", "TXN_FAILURE");
            bundle.putString("ORDERID", params.get("ORDER_ID"));
            bundle.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
            bundle.putString("TXNID", "TXN" + System.currentTimeMillis());
            bundle.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date()));
            bundle.putString("RESPMSG", "Not paid: this build takes no payments");
            callback.onTransactionResponse(bundle);
        });
    }
}
