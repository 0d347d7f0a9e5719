/*
 * Job title list response; jobTitles stays null unless assigned.
 */
package com.obrono.server.message;

import com.obrono.server.data.JobTitle;

import java.util.List;

public class GetJobTitleResponse {
    public List<JobTitle> jobTitles;
}
