/*
 * Available VIP plans split into two lists, plans and rmbPlans, both starting empty rather than
 * null.
 */
package com.obrono.server.message;

import com.obrono.server.data.VIPPlan;

import java.util.ArrayList;
import java.util.List;

public class GetAvailablePlanResponse {
    public List<VIPPlan> plans = new ArrayList<>();
    public List<VIPPlan> rmbPlans = new ArrayList<>();
}
