package com.cynemex.ai38_1.net.common.dto

/** A theme template as the server lists it. */
data class ThemeDto(val id: Int, val name: String, val style: String, val color: String, val industry: String)
