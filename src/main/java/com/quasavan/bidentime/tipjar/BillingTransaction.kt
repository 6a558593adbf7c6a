/*
 * Holds the state of one purchase attempt for a single SKU: the connection and purchase results,
 * the completed or pending purchase, and an observable flag for failed consumption. The fields are
 * mutable and set from outside. hasError and buildErrorString read those results and turn them
 * into a message for the user, checking the purchase error before the connection error.
 */
package com.quasavan.bidentime.tipjar

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

class BillingTransaction(val skuDetails: SkuDetails) {
    var connectionError: BillingResult? = null
    var purchaseError: BillingResult? = null
    var purchase: Purchase? = null
    var pendingPurchase: Purchase? = null

    /**
     * Starts as false, so an observer receives a value as soon as it starts observing.
     */
    var didConsumeErrorOccur = MutableLiveData<Boolean>(false)

    // A purchase the user cancelled is not treated as an error.
    fun hasError() = (purchaseError != null && purchaseError?.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) || connectionError != null

    /**
     * Returns null when neither error is set, and also when the purchase error is OK or
     * USER_CANCELED.
     */
    fun buildErrorString(): String? {
        return when {
            purchaseError != null -> buildPurchaseError()
            connectionError != null -> "Oops! Due to a connection error, this transaction could not be completed. Thank you so much for trying! Please try again later."
            else -> null
        }
    }

    private fun buildPurchaseError(): String? {
        // The property is a var, so it is copied to a local val to allow a smart cast; the
        // fallback text is only reached if the field reads null.
        val purchaseError = purchaseError ?: return "An error occurred. Please try again."
        // Service codes ask the user to retry, and setup or ownership codes ask them to contact
        // the developers. OK and USER_CANCELED give null, and any unlisted code also gets the
        // contact message.
        return when (purchaseError.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ->
                "Oops! Looks like a network error occurred. Please try again later."
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED ->
                buildContactDevelopersMessage(purchaseError)
            BillingClient.BillingResponseCode.ERROR ->
                "Oops! Google's billing service reported a problem with this transaction. Please try again later."
            BillingClient.BillingResponseCode.USER_CANCELED,
            BillingClient.BillingResponseCode.OK ->
                null
            else -> buildContactDevelopersMessage(purchaseError)
        }
    }

    /**
     * For example, ITEM_ALREADY_OWNED yields "Code=7; SKU=" followed by this transaction's SKU id.
     */
    private fun buildContactDevelopersMessage(billingResult: BillingResult) =
        "Oops! Something's not right here. Please email developers@studio.example this this information to let them know: Code=${billingResult.responseCode}; SKU=${skuDetails.sku}"
}
