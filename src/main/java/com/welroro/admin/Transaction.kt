/*
 * Holds one transaction as an immutable record; every field defaults to empty or zero, so Kotlin
 * also generates a no-argument constructor.
 */
package com.welroro.admin

data class Transaction(
    val id: String = "",
    val amount: Long = 0,
    val type: String = "",
    val status: String = "",
    val description: String = "",
    val timestamp: Long = 0,
    val related_user_id: String = ""
)
