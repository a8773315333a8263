// Stand-in for OkGo 2.x cache mode (com.lzy.okgo.cache.CacheMode).
package com.lzy.okgo.cache;

public enum CacheMode {
    /** No cache: the default. */
    NO_CACHE,
    /** Deliver the cached body through onCacheSuccess first, then request. */
    FIRST_CACHE_THEN_REQUEST
}
