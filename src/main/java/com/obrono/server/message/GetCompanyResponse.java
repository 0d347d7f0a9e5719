/*
 * Company list response; companies stays null until assigned.
 */
package com.obrono.server.message;

import com.obrono.server.data.Company;

import java.util.List;

public class GetCompanyResponse {
    public List<Company> companies;
}
