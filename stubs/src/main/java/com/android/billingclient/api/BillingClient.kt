// Stand-in for Google Play Billing Library 4.x's BillingClient (com.android.billingclient.api).
// A stand-in, not the library: its service lives in the Play Store, which is not here. It connects
// (OK), knows only the four tip products, and answers every purchase unpaid (the user cancelled)
// unless a test has set a result through StubBilling.purchaseResult. Callbacks run on the main thread.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var purchaseCount = 0

    /**
     * FEATURE_NOT_SUPPORTED (-2) of the library is missing here.
     */
    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * Does nothing, and build() does not require it, unlike the library, whose build() throws
         * when pending purchases were not enabled.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(checkNotNull(listener))
    }

    fun startConnection(listener: BillingClientStateListener) {
        mainHandler.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    /** Answers with the requested products it knows, in the order asked; unknown ids are left out. */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val found = params.skusList.mapNotNull { id -> TIPS[id]?.takeIf { it.type == params.type } }
        mainHandler.post { listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), found.toMutableList()) }
    }

    /** The flow "shows" (OK); its outcome reaches the PurchasesUpdatedListener afterwards. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val answer = StubBilling.purchaseResult
        val token = "stub-purchase-token-${++purchaseCount}"
        mainHandler.post {
            when {
                answer == null -> purchasesUpdatedListener.onPurchasesUpdated(
                    BillingResult(BillingResponseCode.USER_CANCELED, "Stand-in: no payment is taken"), null)
                answer.responseCode != BillingResponseCode.OK -> purchasesUpdatedListener.onPurchasesUpdated(
                    BillingResult(answer.responseCode, "Stand-in: error set by a test"), null)
                else -> purchasesUpdatedListener.onPurchasesUpdated(
                    BillingResult(BillingResponseCode.OK),
                    mutableListOf(Purchase(listOf(params.skuDetails.sku), token, answer.purchaseState)))
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        mainHandler.post { listener.onConsumeResponse(BillingResult(BillingResponseCode.OK), params.purchaseToken) }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        private val TIPS = listOf(
            SkuDetails("tip_jar_0.99", "Small Tip", "A small thank-you.", "\$0.99", 990_000),
            SkuDetails("tip_jar_2.99", "Medium Tip", "A coffee-sized thank-you.", "\$2.99", 2_990_000),
            SkuDetails("tip_jar_11.99", "Large Tip", "A lunch-sized thank-you.", "\$11.99", 11_990_000),
            SkuDetails("tip_jar_45.99", "Huge Tip", "A very generous thank-you.", "\$45.99", 45_990_000),
        ).associateBy { it.sku }
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}
