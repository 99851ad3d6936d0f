package com.cynemex.ai38_1.net.constants

/** Keys of the server's config. */
enum class SysConfigEnum(val keyName: String) {
    AITOOL_BLACK_WORDS("AITOOL_BLACK_WORDS")
}
