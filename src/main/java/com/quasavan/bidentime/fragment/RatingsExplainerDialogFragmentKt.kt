/*
 * Defines the Bundle key the ratings dialog uses to store and read its title.
 */
@file:JvmName("RatingsExplainerDialogFragmentKt")

package com.quasavan.bidentime.fragment

const val ARG_TITLE = "item_count"
