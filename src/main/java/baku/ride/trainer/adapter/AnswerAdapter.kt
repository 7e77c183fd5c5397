package baku.ride.trainer.adapter

import android.content.Context
import android.graphics.Color
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import baku.ride.trainer.R
import baku.ride.trainer.model.AnswersModel
import baku.ride.trainer.model.StaticData

/**
 * A row per answer. A tapped row turns green when its type is "true" and red otherwise; a wrong
 * answer vibrates as the vibration setting says ("0" none, "1" short, "2" long).
 */
class AnswerAdapter(private val context: Context, private val answers: ArrayList<AnswersModel>) :
        RecyclerView.Adapter<AnswerAdapter.AnswerHolder>() {

    class AnswerHolder(val answer: TextView) : RecyclerView.ViewHolder(answer)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder {
        // parent.context carries the colour theme of the testing layout
        return AnswerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_answer, parent, false) as TextView)
    }

    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
        val item = answers[position]
        holder.answer.text = item.answer
        holder.answer.setOnClickListener {
            holder.answer.setTextColor(Color.WHITE)
            if (item.type == "true") {
                holder.answer.setBackgroundColor(Color.rgb(46, 125, 50))
            } else {
                holder.answer.setBackgroundColor(Color.rgb(198, 40, 40))
                vibrate()
            }
        }
    }

    private fun vibrate() {
        val millis = when (StaticData.settings?.vibration_type) {
            "1" -> 100L
            "2" -> 500L
            else -> return
        }
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(millis)
    }
}
