// Test hook of the Google Play Billing stand-in (not part of the real library). Only a test's own
// call sets it; while it is null (the default) every purchase flow ends unpaid: the user cancelled.
package com.android.billingclient.api

object StubBilling {
    /** What each later purchase flow delivers, until a test sets it back to null. */
    var purchaseResult: PurchaseResult? = null

    /** OK delivers a new purchase of the requested product in purchaseState; other codes are errors. */
    class PurchaseResult(
        val responseCode: Int,
        val purchaseState: Int = Purchase.PurchaseState.PURCHASED,
    )
}
