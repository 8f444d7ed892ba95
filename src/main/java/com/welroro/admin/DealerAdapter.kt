/*
 * Binds DealerModel rows into a RecyclerView, showing name, id, mobile, formatted balance and a
 * profile image, and reports taps through onClick. The whole list is swapped by updateList, which
 * redraws every row.
 */
package com.welroro.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welroro.admin.databinding.ItemDealerBinding
import java.text.NumberFormat
import java.util.Locale

class DealerAdapter(
    private var list: List<DealerModel>,
    private val onClick: (DealerModel) -> Unit
) : RecyclerView.Adapter<DealerAdapter.DealerViewHolder>() {

    inner class DealerViewHolder(val binding: ItemDealerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealerViewHolder {
        val binding = ItemDealerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DealerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DealerViewHolder, position: Int) {
        val dealer = list[position]
        val b = holder.binding
        val context = holder.itemView.context

        b.tvName.text = dealer.name
        b.tvDealerId.text = "ID: ${dealer.dealer_id}"
        b.tvMobile.text = dealer.mobile
        
        // Format currency Indian Rupee
        val format = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
        b.tvBalance.text = format.format(dealer.balance)

        // Holders are recycled, so both branches set padding, tint and image explicitly; otherwise
        // a reused row could keep another dealer's photo or placeholder styling.
        if (dealer.image_url.isNotEmpty()) {
            b.imgProfile.setPadding(0, 0, 0, 0)
            b.imgProfile.imageTintList = null
            
            Glide.with(context)
                .load(dealer.image_url)
                .circleCrop()
                .into(b.imgProfile)
        } else {
            // Clearing cancels any pending Glide load for this view, so a slow request from a
            // previously bound dealer cannot overwrite the placeholder.
            Glide.with(context).clear(b.imgProfile)
            // Converts 10dp to pixels; for example, a density of 3.0 gives 30px of padding.
            val padding = (10 * context.resources.displayMetrics.density).toInt()
            b.imgProfile.setPadding(padding, padding, padding, padding)
            b.imgProfile.imageTintList = ContextCompat.getColorStateList(context, R.color.zork_primary)
            b.imgProfile.setImageResource(android.R.drawable.ic_menu_my_calendar)
        }

        // The listener is set on every bind so the lambda captures the dealer currently shown in
        // this holder.
        holder.itemView.setOnClickListener { onClick(dealer) }
    }

    override fun getItemCount(): Int = list.size

    fun updateList(newList: List<DealerModel>) {
        list = newList
        // Every row is redrawn; no per-item diff is computed.
        notifyDataSetChanged()
    }
}
