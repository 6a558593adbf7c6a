/*
 * Wraps the Google Play Billing client for a tip jar: it connects, loads the tip products,
 * launches purchases, consumes them and records on `appSettings` whether the user is a supporter.
 * `connect` is meant to finish with an OK result before the queries or `purchaseItem` are used,
 * since every other call goes through the same `billingClient`. `purchaseItem` stores a
 * `BillingTransaction` in `billingTransaction`. The purchase and consume listeners then write
 * their outcomes into that transaction: a pending purchase, a completed purchase, a purchase error
 * or a consume error. Slow work runs on `Dispatchers.IO`, and pending-purchase callbacks are
 * posted back to `Dispatchers.Main`.
 */
package com.quasavan.bidentime.provider

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.tipjar.BillingTransaction
import com.quasavan.bidentime.tipjar.TipJarAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `context` is used only to build the billing client, and `activity` only to launch the purchase
 * flow.
 */
class BillingProvider (
    context: Context,
    private val coroutineScope: CoroutineScope,
    private val activity: Activity,
    val appSettings: AppSettings
) {

    /**
     * Holds the transaction from the latest `purchaseItem` call and is null until the first one.
     * Listener results are written through `?.`, so outcomes that arrive before any purchase has
     * started are dropped.
     */
    private var billingTransaction: BillingTransaction? = null

    /**
     * Determines how (or if) to handle a purchase based on the user's action in the flow.
     */
    private val purchaseUpdateListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            when {
                // Debug complete
                billingResult.responseCode == BillingResponseCode.OK
                        && purchases != null -> {
                    // A single update can carry several purchases, so each one gets its own IO
                    // coroutine. That is needed because `handlePurchase` is a suspend function and
                    // the listener is not.
                    for (purchase in purchases) {
                        coroutineScope.launch(Dispatchers.IO) {
                            handlePurchase(purchase)
                        }                    }
                }

                // User cancel
                billingResult.responseCode == BillingResponseCode.USER_CANCELED -> {
                    // A cancel is only logged and nothing is written to the transaction, so the
                    // caller sees neither a purchase nor an error.
                    handleCanceledPurchase(billingResult)
                }

                // Handle shared errors
                else -> {
                    // Every other code ends up here, including OK with a null purchase list.
                    handlePurchasingError(billingResult)
                }
            }
        }

    /**
     * Bootstrap the Google Play Billing Library
     */
    private var billingClient = BillingClient
        .newBuilder(context)
        .setListener(purchaseUpdateListener)
        .enablePendingPurchases()
        .build()

    /**
     * Called when a purchase is successfully completed.
     */
    private suspend fun handlePurchase(purchase: Purchase?) {
        if (purchase == null) {
            return
        }
        // Pending purchases are stored but not consumed. Only the PURCHASED branch below consumes.
        if (purchase.purchaseState == PurchaseState.PENDING) {
            billingTransaction?.pendingPurchase = purchase
        }
        else if (purchase.purchaseState == PurchaseState.PURCHASED) {
            // An already acknowledged purchase returns here without setting `isSupporter` or
            // touching the transaction.
            if (purchase.isAcknowledged) {
                // this is probably a restored purchase, not one made during the session
                return
            } else {
                // The supporter flag is set before the consume result is known, so it stays true
                // even if consuming later fails. That failure shows up only through
                // `didConsumeErrorOccur`.
                appSettings.isSupporter = true
                val consumeParams =
                    ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // `consumeAsync` returns at once. Its result arrives later in
                // `consumePurchaseListener`, so `purchase` is recorded on the next line before
                // consumption has finished.
                withContext(Dispatchers.IO) {
                    billingClient.consumeAsync(consumeParams, consumePurchaseListener)
                }
                billingTransaction?.purchase = purchase
            }
        }
    }

    /**
     * Declared after `billingClient`, but it is read only when `handlePurchase` runs from a
     * billing callback, after construction has finished.
     */
    private val consumePurchaseListener =
        // consuming the purchase allows the same tip to be given again
        ConsumeResponseListener { billingResult, purchaseToken ->
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    // no need to set appSettings.isSupporter = true here;
                    // that is already handled above.
                    // noop
                }
                else -> {
                    // Any non-OK consume result is reported by posting true. An OK result changes
                    // nothing.
                    billingTransaction?.didConsumeErrorOccur?.postValue(true)
                }
            }
        }

    private fun handleCanceledPurchase(billingResult: BillingResult) {
        Log.w(TAG, "User cancelled purchase; response code: ${billingResult.responseCode} (${billingResult.debugMessage})")
    }

    private fun handlePurchasingError(billingResult: BillingResult) {
        Log.w(TAG, "Error completing purchase; response code: ${billingResult.responseCode} (${billingResult.debugMessage})")

        // Overwrites any earlier error on the current transaction, so only the latest failure is
        // kept.
        billingTransaction?.purchaseError = billingResult
    }

    /**
     * Finds in-app purchases that are still owned and clears them. Purchased ones are consumed
     * without waiting for the result, and pending ones are passed to `onFoundPendingPurchase`.
     */
    suspend fun consumePriorPurchases(onFoundPendingPurchase: (String) -> Unit) {
        withContext(Dispatchers.IO) {

            // Suspends until the owned-purchases query returns, through the coroutine extension of
            // the billing library.
            val purchasesResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
            val purchases = purchasesResult.purchasesList

            if (purchases != null) {
                Log.d(TAG, "Found ${purchases.size} prior purchases")
            }

            // consume approved purchases; pending ones are reported to the caller.
            purchases?.let {
                for (purchase in it) {
                    if (purchase.purchaseState == PurchaseState.PURCHASED) {
                        val consumeParams =
                            ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()

                        // Consuming is async, but given that we don't actually do this in the UI flow,
                        // we should just consume without waiting for a response to avoid any additional
                        // loading or user presence in the flow.
                        billingClient.consumeAsync(consumeParams, object: ConsumeResponseListener {
                            override fun onConsumeResponse(
                                billingResult: BillingResult,
                                purchaseToken: String
                            ) {
                                Log.d(TAG, "Result from attempt to consume purchase $purchaseToken: ${billingResult.responseCode} (debugMsg: ${billingResult.debugMessage})")
                                // Unlike `handlePurchase`, this path marks the user as a supporter
                                // only after the consume succeeds.
                                if (billingResult.responseCode == BillingResponseCode.OK) {
                                    appSettings.isSupporter = true
                                }
                            }
                        })
                    } else if (purchase.purchaseState == PurchaseState.PENDING) {
                        // Only the first SKU of the pending purchase is logged and reported.
                        Log.d(TAG, "Found pending purchase: ${purchase.skus.first()}")
                        // Switches to the main dispatcher so the callback can touch the UI.
                        coroutineScope.launch(Dispatchers.Main) {
                            onFoundPendingPurchase(purchase.skus.first())
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the user as a supporter if any in-app purchase history record exists, consumed ones
     * included. A null or empty history leaves the flag as it was; this method never sets it to
     * false.
     */
    suspend fun queryPurchaseHistory() {
        withContext(Dispatchers.IO) {

            val purchaseHistory = billingClient.queryPurchaseHistory(BillingClient.SkuType.INAPP)
            val purchases = purchaseHistory.purchaseHistoryRecordList

            if (purchases != null) {
                Log.d(TAG, "Found ${purchases.size} historical purchases")
            }

            if (purchases != null && purchases.isNotEmpty()) {
                appSettings.isSupporter = true
            }
        }
    }

    /**
     * Query Google Play Billing for the tip jar SKU details and add them,
     * sorted by price, to the given adapter.
     */
    suspend fun queryTipJarSkuDetails(tipJarAdapter: TipJarAdapter, onComplete: (BillingResult) -> Unit) {

        // These are the fixed product IDs requested from Play. Only those that Play returns reach
        // the adapter.
        val skuList = listOf("tip_jar_0.99", "tip_jar_2.99", "tip_jar_11.99", "tip_jar_45.99")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

        withContext(Dispatchers.IO) {
            billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                Log.d(TAG, "SKU query response code: ${billingResult.responseCode} (debugMsg: ${billingResult.debugMessage})")
                skuDetailsList?.let {
                    // Sorts in place, ascending by price in micros. For example, 990000 comes
                    // before 2990000. Lists of zero or one item are left as they are.
                    if (skuDetailsList.isNotEmpty() && skuDetailsList.size > 1) {
                        skuDetailsList.sortBy { it.priceAmountMicros }
                    }
                    for (skuDetails in skuDetailsList) {
                        Log.d(TAG, "Found SKU: ${skuDetails.title}")
                        // Adds each item in sorted order, so the adapter shows the cheapest tip
                        // first.
                        tipJarAdapter.add(skuDetails)
                    }
                }
                // Runs for every response, including errors and a null list. In those cases the
                // adapter is left unchanged and the caller checks the code.
                onComplete(billingResult)
            }
        }
    }

    /**
     * Replaces `billingTransaction` before launching the flow, so listener results from then on go
     * to the new transaction.
     */
    fun purchaseItem(skuDetails: SkuDetails): BillingTransaction {
        val transaction = BillingTransaction(skuDetails)
        billingTransaction = transaction
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        // This result only says whether the flow could start. The purchase outcome comes later
        // through `purchaseUpdateListener`.
        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        Log.d(TAG, "Billing flow responseCode: ${billingResult.responseCode} (debugMsg: ${billingResult.debugMessage})")
        // A flow that fails to launch is recorded as `connectionError`, separate from the
        // `purchaseError` that is set after a flow has run.
        if (billingResult.responseCode != BillingResponseCode.OK) {
            transaction.connectionError = billingResult
        }
        return transaction
    }

    fun connect(onFinished: (BillingResult) -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(TAG, "Billing setup finished with code: ${billingResult.responseCode} (debugMsg: ${billingResult.debugMessage})")
                // `onFinished` gets every setup result, whether OK or not, and it is up to the
                // caller to check the code.
                onFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                // A disconnect is only logged. Nothing reconnects here, so `connect` has to be
                // called again.
                Log.w(TAG, "Billing service disconnected")
            }
        })
    }

    /**
     * Maps a failed result to a user-facing message. For example, SERVICE_TIMEOUT gives the
     * network message, and any code not listed, OK included, gives the generic tip jar message.
     */
    fun buildConnectionErrorString(billingResult: BillingResult): String {
        return when (billingResult.responseCode) {
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                "Billing service is unavailable on this device."
            }
            BillingResponseCode.SERVICE_TIMEOUT,
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.SERVICE_UNAVAILABLE -> {
                "Network issue. Please try again later."
            }

            else -> {
                "An error occurred loading details for the tip jar. Please try again later."
            }
        }
    }

    companion object {
        private const val TAG = LogTags.Purchase
    }
}
