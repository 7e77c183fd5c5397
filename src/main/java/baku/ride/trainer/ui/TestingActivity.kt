/*
 * Steps through the items of StaticData.test_list one at a time and shows each as a YouTube video
 * or a zoomable image with shuffled answers. onCreate picks a layout from the stored theme and
 * starts player initialization. The first item is requested from TestingPresenter only once the
 * player is ready, and the presenter answers through testListItem or testListError. The prev and
 * next buttons move currentIndex and request the item at the new index. Theme, player style and
 * font size are position strings saved by SettingsActivity, and unknown or missing values fall
 * back to a default.
 */
package baku.ride.trainer.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import baku.ride.trainer.R
import baku.ride.trainer.adapter.AnswerAdapter
import baku.ride.trainer.model.MyTestingModel
import baku.ride.trainer.model.StaticData
import baku.ride.trainer.presenter.TestingPresenter
import baku.ride.trainer.view.TestingView
import uk.co.senab.photoview.PhotoViewAttacher
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.squareup.picasso.Picasso
import java.util.Random

class TestingActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener, View.OnClickListener, TestingView {


    // Variables
    private var youTubePlayerView: YouTubePlayerView? = null
    private var currentIndex: Int = 0;
    /**
     * This is read once, when the activity is created; the counter text and the last-item check in
     * onClick both use it.
     */
    private var testCount: Int = StaticData.test_list.size;

    private var answerList: RecyclerView? = null
    private var presenter: TestingPresenter? = null

    /**
     * This stays null until onInitializationSuccess, so the safe call on it loads nothing before
     * then.
     */
    var youTubePlayer: YouTubePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = TestingPresenter(this)

        // "0" picks the black layout. A null settings object or any other value falls back to the
        // default layout.
        when (StaticData.settings?.interface_theme) {
            "0" -> setContentView(R.layout.activity_testing_black)
            "1" -> setContentView(R.layout.activity_testing)
            "2" -> setContentView(R.layout.activity_testing_grey)
            else -> setContentView(R.layout.activity_testing)
        }


        // Finding Views
        youTubePlayerView = findViewById(R.id.testing_video)
        answerList = findViewById(R.id.answers_list)


        answerList?.layoutManager = LinearLayoutManager(this)



        // Exceptions thrown right away by initialize are only printed; failures reported later
        // arrive in onInitializationFailure.
        try {
            youTubePlayerView?.initialize("YOUR_YOUTUBE_API_KEY", this)

        } catch (e: Exception){System.out.print(e.toString())}


        findViewById<Button>(R.id.next).setOnClickListener(this)
        findViewById<Button>(R.id.prev).setOnClickListener(this)

    }


    // @OVERRIDE for Youtube API initialization process
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {

        youTubePlayer = player;


        // Player style uses the same index scheme, and unknown values get MINIMAL, the same as
        // "0".
        when (StaticData.settings?.player_theme) {
            "0" -> youTubePlayer?.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
            "1" -> youTubePlayer?.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS)
            "2" -> youTubePlayer?.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
            else -> youTubePlayer?.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
        }


        // The first item is requested only here, so youTubePlayer is already set when a video item arrives.
        presenter?.getTestingListItem(currentIndex)
    }




    // @OVERRIDE for Youtube API initialization failure process if error occure
    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        // Without a player the test body is hidden, and no item is requested from here.
        val mainTestBody = findViewById<LinearLayout>(R.id.main_test_body)
        mainTestBody.visibility = View.GONE;

    }

    // Previous / next navigation between test items
    override fun onClick(view: View?) {

        // The buttons are hidden at the ends rather than bounds-checked. prev disappears when
        // currentIndex reaches 0, and next disappears at the last index. For example, with 5
        // items, index 4 gives testCount 5 == 4 + 1.
        when (view?.id) {
            R.id.prev -> {
                currentIndex -= 1;
                presenter?.getTestingListItem(currentIndex)
                findViewById<Button>(R.id.next).visibility = View.VISIBLE
                if (currentIndex!=0){
                    findViewById<Button>(R.id.prev).visibility = View.VISIBLE
                }else{
                    findViewById<Button>(R.id.prev).visibility = View.INVISIBLE
                }
            }
            R.id.next -> {
                currentIndex += 1;
                presenter?.getTestingListItem(currentIndex)
                findViewById<Button>(R.id.prev).visibility = View.VISIBLE
                if (testCount!=currentIndex+1)
                    presenter?.getTestingListItem(currentIndex)
                else
                    findViewById<Button>(R.id.next).visibility = View.INVISIBLE

            }
        }
    }

    override fun testListItem(item: MyTestingModel) {


        // Font size positions map to 12, 14 or 16 sp for the title and description, and unknown
        // values use 12.
        when (StaticData.settings?.font_size) {
            "0" -> {
                findViewById<TextView>(R.id.testing_title).textSize=12f
                findViewById<TextView>(R.id.testing_description).textSize=12f
            }
            "1" -> {
                findViewById<TextView>(R.id.testing_title).textSize=14f
                findViewById<TextView>(R.id.testing_description).textSize=14f
            }
            "2" -> {
                findViewById<TextView>(R.id.testing_title).textSize=16f
                findViewById<TextView>(R.id.testing_description).textSize=16f
            }

            else -> {
                findViewById<TextView>(R.id.testing_title).textSize=12f
                findViewById<TextView>(R.id.testing_description).textSize=12f
            }
        }

        // Each item replaces the progress bar with the test body. It also hides the description
        // view, although that view's text is still set below.
        findViewById<ProgressBar>(R.id.loading_block).visibility=View.GONE;
        findViewById<LinearLayout>(R.id.main_test_body).visibility=View.VISIBLE;

        findViewById<TextView>(R.id.testing_description).visibility=View.GONE;
        findViewById<TextView>(R.id.testing_title).text=item.title;
        findViewById<TextView>(R.id.testing_description).text=item.description;

        // Only "video" and "image" switch the media blocks; any other type leaves the block shown
        // by the previous item. For a video, source goes to loadVideo as a video id. For an image,
        // Picasso loads it with a placeholder and PhotoViewAttacher adds zoom.
        when(item.type){
            "video"->{
                findViewById<LinearLayout>(R.id.youtube_block).visibility=View.VISIBLE;
                findViewById<RelativeLayout>(R.id.image_block).visibility=View.GONE;
                youTubePlayer?.loadVideo(item.source)

            }
            "image"->{
                findViewById<LinearLayout>(R.id.youtube_block).visibility=View.GONE;
                findViewById<RelativeLayout>(R.id.image_block).visibility=View.VISIBLE;
                Picasso.get().load(item.source).placeholder(R.drawable.image_loading).into(findViewById<ImageView>(R.id.testing_image))
                PhotoViewAttacher(findViewById<ImageView>(R.id.testing_image))
            }
        }

        // shuffle reorders item.answers in place, so the model's own list keeps the new order.
        findViewById<RecyclerView>(R.id.answers_list).adapter=AnswerAdapter(this,shuffle(item.answers))

        // The counter is one-based, so index 0 of 5 shows "1 / 5".
        findViewById<TextView>(R.id.current_test_unit_count).text="${currentIndex+1} / ${testCount}"
    }

    override fun testListError() {
        findViewById<LinearLayout>(R.id.main_test_body).visibility=View.GONE;
        Toast.makeText(this,resources.getString(R.string.error), Toast.LENGTH_LONG).show()
    }

    // Swaps every position with a random one, in place
    fun <T, L : MutableList<T>> shuffle(list: L): L {
        // j is drawn from the whole index range on every pass. An empty list skips the loop and is
        // returned unchanged, and a single-item list only swaps with itself.
        val rnd = Random()
        for (i in 0 until list.size) {
            val j = rnd.nextInt(list.size)
            val a = list[i]
            list[i] = list[j]
            list[j] = a
        }
        return list
    }
}
