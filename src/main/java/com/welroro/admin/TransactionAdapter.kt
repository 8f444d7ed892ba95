/*
 * Binds transactions to RecyclerView rows, marking each as money in or out from its type alone.
 * updateList swaps in a whole new list and redraws every row.
 */
package com.welroro.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welroro.admin.databinding.ItemTransactionBinding
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransactionAdapter(
    private var list: List<Transaction>
) : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    inner class TransactionViewHolder(val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val txn = list[position]
        val b = holder.binding
        val context = holder.itemView.context

        // Money in: credits and wallet loads; money out: debits
        val isMoneyIn = txn.type != "DEBIT"

        // An empty description falls back to the type as the title.
        b.tvTitle.text = txn.description.ifEmpty { txn.type }
        b.tvDescription.text = "${txn.type} • ${txn.status}"

        // The sign comes from the type, not the amount. The currency format is fixed to the en-IN
        // locale whatever the device's locale.
        val format = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
        b.tvAmount.text = (if (isMoneyIn) "+ " else "- ") + format.format(txn.amount)
        b.tvAmount.setTextColor(ContextCompat.getColor(context, if (isMoneyIn) R.color.zork_success else R.color.zork_danger))
        b.imgIcon.setImageResource(if (isMoneyIn) android.R.drawable.arrow_down_float else android.R.drawable.arrow_up_float)

        // timestamp is read as epoch milliseconds and shown in the device's time zone on a 12-hour
        // clock.
        b.tvDate.text = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(txn.timestamp))
    }

    override fun getItemCount(): Int = list.size

    fun updateList(newList: List<Transaction>) {
        list = newList
        notifyDataSetChanged()
    }
}
