// Stand-in for Stripe's CardMultilineWidget (no payment service here): card number, expiry
// (MM/YY) and CVC fields a user or test can fill, with a local validity check. It creates no
// token and charges nothing.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;

public class CardMultilineWidget extends LinearLayout {
    private final EditText number, expiry, cvc;

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        number = field("Card number", InputType.TYPE_CLASS_NUMBER);
        expiry = field("MM/YY", InputType.TYPE_CLASS_DATETIME);
        cvc = field("CVC", InputType.TYPE_CLASS_NUMBER);
    }

    private EditText field(String hint, int inputType) {
        EditText e = new EditText(getContext());
        e.setHint(hint);
        e.setInputType(inputType);
        addView(e, new LayoutParams(-1, -2));
        return e;
    }

    public void setCardNumber(String cardNumber) {
        number.setText(cardNumber);
    }

    public void setExpiryDate(int month, int year) {
        expiry.setText(String.format("%02d/%02d", month, year % 100));
    }

    public void setCvcCode(String cvcCode) {
        cvc.setText(cvcCode);
    }

    public String getCardNumber() {
        return number.getText().toString().replaceAll("\\D", "");
    }

    /** 1-12, or 0 when the expiry field is not MM/YY. */
    public int getExpiryMonth() {
        String[] p = expiry.getText().toString().split("/");
        return p.length == 2 && p[0].trim().matches("\\d{1,2}") ? Integer.parseInt(p[0].trim()) : 0;
    }

    /** Four-digit year, or 0 when the expiry field is not MM/YY. */
    public int getExpiryYear() {
        String[] p = expiry.getText().toString().split("/");
        return p.length == 2 && p[1].trim().matches("\\d{2}") ? 2000 + Integer.parseInt(p[1].trim()) : 0;
    }

    public String getCvc() {
        return cvc.getText().toString().trim();
    }

    /** Luhn-valid number of 12-19 digits, an expiry not in the past, and a 3-4 digit CVC. */
    public boolean validateAllFields() {
        String n = getCardNumber();
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        Calendar now = Calendar.getInstance();
        int m = getExpiryMonth(), y = getExpiryYear();
        boolean expiryOk = m >= 1 && m <= 12 && (y > now.get(Calendar.YEAR)
                || y == now.get(Calendar.YEAR) && m > now.get(Calendar.MONTH));
        // Length stays 12-19 and the CVC 3 or 4 digits whatever the card's brand; the library
        // checks both against the brand, for example 4 digits for American Express.
        return n.length() >= 12 && n.length() <= 19 && sum % 10 == 0 && expiryOk && getCvc().matches("\\d{3,4}");
    }
}
