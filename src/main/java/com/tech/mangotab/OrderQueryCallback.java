/*
 * Maps the owner's order query result onto the unbound view's purchase stage and persists the
 * matching bindingStep. No order gives buying (step 0). Order status 0, 1 and 2 give paying (1),
 * waiting (2) and binding (3). initBindingState uses the stored step as an index into
 * PurchaseStage.values(), so every number written here has to stay in line with that enum's
 * declaration order, or a restart restores the wrong stage.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.Order;
import com.tech.mangotab.ui.PurchaseStage;
import com.tech.mangotab.util.PreferenceUtils;

class OrderQueryCallback implements ApiCallback {

    final SensorFragment fragment;
    private final boolean showLoading;

    OrderQueryCallback(SensorFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    public void onOrderResult(Order bResult) {
        if (showLoading) fragment.dismissMainLoading();
        // A null order resets the view to buying and the stored step to 0, whatever step was
        // stored before.
        if (bResult == null) {
            fragment.unbindView.setBindingState(PurchaseStage.buying);
            PreferenceUtils.putInt(fragment.getActivity(), "bindingStep", 0);
        } else {
            int status = bResult.getStatus();
            // Any status other than 0, 1 or 2 leaves both the view and the stored step unchanged;
            // only the loading dismissal above has happened.
            if (status == 0) {
                // Pending payment
                fragment.unbindView.setBindingState(PurchaseStage.paying);
                // Paying shows the order id, name, price and creation time so the user can
                // complete payment.
                fragment.unbindView.setOrderId(bResult.getOrderId());
                fragment.unbindView.setOrderName(bResult.getOrderName());
                fragment.unbindView.setOrderPrice(bResult.getOrderPrice());
                fragment.unbindView.setOrderCreateTime(bResult.getCreateTime());
                PreferenceUtils.putInt(fragment.getActivity(), "bindingStep", 1);
            } else if (status == 1) {
                // Paid, waiting
                fragment.unbindView.setBindingState(PurchaseStage.waiting);
                fragment.unbindView.setOrderId(bResult.getOrderId());
                fragment.unbindView.setOrderCreateTime(bResult.getCreateTime());
                fragment.unbindView.setOrderPrice(bResult.getOrderPrice());
                fragment.unbindView.setOrderPayType(bResult.getPayType());
                // The waiting stage also receives the whole order object, not just selected
                // fields.
                fragment.unbindView.setSensorShoppingResult(bResult);
                PreferenceUtils.putInt(fragment.getActivity(), "bindingStep", 2);
            } else if (status == 2) {
                // Switch to the binding state.
                fragment.unbindView.setBindingState(PurchaseStage.binding);
                fragment.unbindView.setOrderId(bResult.getOrderId());
                fragment.unbindView.setOrderPrice(bResult.getOrderPrice());
                // The tracking text is company then number in parentheses; for example, a company
                // "Courier" and number "42" give "Courier(42)".
                fragment.unbindView.setExpressId(new StringBuilder(String.valueOf(bResult.getExpressCompany()))
                        .append("(").append(bResult.getExpressNumber()).append(")").toString());
                fragment.unbindView.setOrderCreateTime(bResult.getCreateTime());
                PreferenceUtils.putInt(fragment.getActivity(), "bindingStep", 3);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        onOrderResult((Order) result);
    }

    @Override
    public void onError(String msg) {
        // As in BindCallback, failures during background refreshes stay silent.
        if (showLoading) {
            fragment.dismissMainLoading();
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
