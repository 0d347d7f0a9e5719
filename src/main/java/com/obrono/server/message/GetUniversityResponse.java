/*
 * University list response; universities stays null unless assigned.
 */
package com.obrono.server.message;

import com.obrono.server.data.University;

import java.util.List;

public class GetUniversityResponse {
    public List<University> universities;
}
