/*
 * Holds one dealer's record; every field has a default, giving it a no-argument constructor.
 */
package com.welroro.admin

data class DealerModel(
    val uid: String = "",
    val name: String = "",
    val dealer_id: String = "",
    val mobile: String = "",
    val balance: Long = 0L,
    val image_url: String = "",
    val created_by_admin_id: String = ""
)
