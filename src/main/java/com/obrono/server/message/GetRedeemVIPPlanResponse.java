/*
 * Redeemable VIP plan list, initialized empty so it is never null unless reassigned.
 */
package com.obrono.server.message;

import com.obrono.server.data.RedeemVIPPlan;

import java.util.ArrayList;
import java.util.List;

public class GetRedeemVIPPlanResponse {
    public List<RedeemVIPPlan> plans = new ArrayList<>();
}
