/*
 * Lists the app delegate's drawables, returns the tapped one to the caller as a RESULT_OK extra
 * under RESULT_DRAWABLE, and closes. Tapping the root closes the screen without setting a result.
 * Every close plays the custom exit animation through the overridden finish.
 */
package us.jalriro.maymaymaker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class ChooseImageActivity : AppCompatActivity() {
    companion object {
        const val RESULT_DRAWABLE = "drawable"

        fun intent(context: Context) = Intent(context, ChooseImageActivity::class.java)
    }

    /**
     * These fields resolve lazily, so the first read must come after setContentView.
     */
    val root: ViewGroup by bind(R.id.root)
    val list: RecyclerView by bind(R.id.list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_image)

        // No result is set here, so the caller receives RESULT_CANCELED.
        root.setOnClickListener {
            finish()
        }

        list.layoutManager = LinearLayoutManager(this)

        val drawables = MayMayApp.get().delegate.drawables
        val adapter = StickerAdapter(drawables) { drawable ->
            Intent().let { intent ->
                intent.putExtra(RESULT_DRAWABLE, drawable)

                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        list.adapter = adapter
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.do_nothing, R.anim.fade_out)
    }
}
