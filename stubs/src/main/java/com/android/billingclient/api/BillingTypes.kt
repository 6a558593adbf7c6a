// Stand-in for Google Play Billing Library 4.x's result, product, purchase and parameter types
// (com.android.billingclient.api): a stand-in holding only the members the app reads.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String = "")

class SkuDetails(
    val sku: String,
    val title: String,
    val description: String,
    val price: String,
    val priceAmountMicros: Long,
) {
    /**
     * In this stub every product is an inapp product. The real SkuDetails reads its type from the
     * product's JSON, as it does its other fields.
     */
    val type = BillingClient.SkuType.INAPP
    val freeTrialPeriod = ""
    val originalJson: String
        get() = "{\"sku\":\"$sku\",\"type\":\"$type\",\"title\":\"$title\",\"price\":\"$price\",\"priceAmountMicros\":$priceAmountMicros}"
}

class Purchase(
    val skus: List<String>,
    val purchaseToken: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean = false,
) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class SkuDetailsParams private constructor(val skusList: List<String>, val type: String) {
    class Builder {
        private var skusList = listOf<String>()
        private var type = ""
        fun setSkusList(skusList: List<String>) = apply { this.skusList = skusList }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skusList, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(checkNotNull(skuDetails))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = ConsumeParams(checkNotNull(purchaseToken))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
