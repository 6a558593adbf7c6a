package com.quasavan.bidentime

/**
 * 100 MiB is 100 * 1024 * 1024 = 104857600 bytes.
 */
private const val GLIDE_CACHE_SIZE = 104857600L // 100 MiB
