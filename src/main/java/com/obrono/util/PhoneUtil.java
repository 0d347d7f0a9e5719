/*
 * Builds a cached list that pairs each known country with its telephone calling code using
 * libphonenumber, finds entries by region, and masks an E.164 number for display.
 * getCountryPhoneList creates the list on first use. defaultCountryPhoneItem and
 * countryPhoneItemForRegion scan that list linearly, and getMaskedPhoneDisplay works on its own.
 */
package com.obrono.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhoneUtil {
    private PhoneUtil() {}

    /**
     * Set by the first call to getCountryPhoneList and returned unchanged by later calls.
     */
    private static List<CountryPhoneItem> countryPhoneList;

    public static List<CountryPhoneItem> getCountryPhoneList() {
        if (countryPhoneList == null) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            List<CountryPhoneItem> list = new ArrayList<>();
            for (Country country : Country.getList()) {
                // libphonenumber returns 0 for a region it does not recognise, so such countries
                // are left out of the list.
                int countryCode = phoneUtil.getCountryCodeForRegion(country.getCode());
                if (countryCode == 0) {
                    continue;
                }
                list.add(new CountryPhoneItem(country, "+" + countryCode, countryCode));
            }
            countryPhoneList = Collections.unmodifiableList(list);
        }
        return countryPhoneList;
    }

    public static CountryPhoneItem defaultCountryPhoneItem() {
        for (CountryPhoneItem item : getCountryPhoneList()) {
            // Prefers the "CN" entry. If it is missing, the first entry is returned, or null if
            // the list is empty.
            if ("CN".equals(item.getRegionCode())) {
                return item;
            }
        }
        List<CountryPhoneItem> list = getCountryPhoneList();
        return list.isEmpty() ? null : list.get(0);
    }

    public static CountryPhoneItem countryPhoneItemForRegion(String regionCode) {
        if (regionCode == null || regionCode.isEmpty()) {
            return null;
        }
        for (CountryPhoneItem item : getCountryPhoneList()) {
            // The match ignores case, so a lowercase region code still finds its entry. An unknown
            // or empty code returns null.
            if (regionCode.equalsIgnoreCase(item.getRegionCode())) {
                return item;
            }
        }
        return null;
    }

    /** Masks the middle digits of the national number, e.g. {@code "+1 234***8901"}. */
    public static String getMaskedPhoneDisplay(String e164) {
        if (e164 == null || e164.isEmpty()) {
            return null;
        }
        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // With no default region, only numbers that start with "+" parse. Anything else
            // throws, and the input is returned unchanged.
            final Phonenumber.PhoneNumber parsed = phoneUtil.parse(e164, null);
            final String nationalFormatted = phoneUtil.format(
                    parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            final String localDigits;
            final String countryPrefix = "+" + parsed.getCountryCode();
            // Removes the "+code" prefix from the international form and keeps only the digits
            // that follow, ignoring spaces and separators.
            String betweenCodeAndRest = nationalFormatted.replace(countryPrefix, "").trim();
            StringBuilder onlyDigits = new StringBuilder();
            for (int i = 0; i < betweenCodeAndRest.length(); i++) {
                char c = betweenCodeAndRest.charAt(i);
                if (Character.isDigit(c)) {
                    onlyDigits.append(c);
                }
            }
            localDigits = onlyDigits.toString();
            // National numbers with fewer than 5 digits are returned in full international format,
            // without masking.
            if (localDigits.length() < 5) {
                return nationalFormatted;
            }
            // The mask is a third of the digits, clamped to 3–4 stars, and the head gets the
            // smaller half of what remains. Example: "2345678901" has 10 digits, so the mask is 3,
            // the head 3 and the tail 4, giving "+1 234***8901". With 8 digits, the mask is 3, the
            // head 2 and the tail 3.
            final int maskLen = Math.min(4, Math.max(3, localDigits.length() / 3));
            final int prefixLen = (localDigits.length() - maskLen) / 2;
            final int suffixLen = localDigits.length() - maskLen - prefixLen;
            final String head = localDigits.substring(0, prefixLen);
            final String tail = localDigits.substring(localDigits.length() - suffixLen);
            final StringBuilder mid = new StringBuilder();
            for (int i = 0; i < maskLen; i++) {
                mid.append('*');
            }
            return countryPrefix + " " + head + mid + tail;
        } catch (NumberParseException e) {
            return e164;
        }
    }

    /**
     * A fixed pairing of a Country with its numeric calling code and the same code as a
     * "+"-prefixed string. The region code is read from the country each time.
     */
    public static final class CountryPhoneItem {
        private final Country country;
        private final String dialingCode;
        private final int countryCode;

        CountryPhoneItem(Country country, String dialingCode, int countryCode) {
            this.country = country;
            this.dialingCode = dialingCode;
            this.countryCode = countryCode;
        }

        public Country getCountry() {
            return country;
        }

        public String getDialingCode() {
            return dialingCode;
        }

        public int getCountryCode() {
            return countryCode;
        }

        public String getRegionCode() {
            return country.getCode();
        }
    }
}
