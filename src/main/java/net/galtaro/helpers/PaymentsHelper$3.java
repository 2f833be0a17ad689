package net.galtaro.helpers;

import com.google.common.base.Predicate;

import net.galtaro.model.PaymentOptionModel;

// Matches the payment option with the given id
class PaymentsHelper$3 implements Predicate<PaymentOptionModel> {
    /**
     * The predicate accepts an option whose int id equals this value.
     */
    int paymentOptionId;

    @Override
    public boolean apply(PaymentOptionModel model) {
        return model.getId() == paymentOptionId;
    }
}
