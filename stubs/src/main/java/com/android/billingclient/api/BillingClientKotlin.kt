// Stand-in for billing-ktx 4.x's suspend extensions on BillingClient (com.android.billingclient.api).
// A stand-in: nothing was ever bought here, so both queries answer OK with empty lists.
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?,
)

/**
 * Holds no fields, unlike the library's record.
 */
class PurchaseHistoryRecord

suspend fun BillingClient.queryPurchasesAsync(skuType: String) =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), emptyList())

suspend fun BillingClient.queryPurchaseHistory(skuType: String) =
    PurchaseHistoryResult(BillingResult(BillingClient.BillingResponseCode.OK), emptyList())
