/*
 * Plays a video streamed from a URL passed in the launching intent, showing a non-cancelable
 * loading dialog until playback is prepared or fails. onCreate builds the dialog and queues a
 * runnable that sets the VideoView source and attaches its listeners. The prepared listener closes
 * the dialog and starts playback. The error listener closes the dialog, keeps the MediaPlayer, and
 * shows an alert whose button stops playback and finishes the activity. On state save, playback
 * pauses and the current position is stored under "Position".
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.VideoView

import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.R

class VideoActivity : ActivityBase() {
    private var progressDialog: ProgressDialog? = null
    private var myVideoView: VideoView? = null
    private var mediaPlayer: MediaPlayer? = null

    override fun insertAuditLog() {
        // Records a "Streaming" access entry through LogManager's shared instance.
        LogManager.instance.sendAccessLogAsync("Streaming")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video)
        myVideoView = findViewById<VideoView>(R.id.myVideo) as VideoView
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Cargando video...")
        // The user can't dismiss this dialog, so only the URL-failure, prepared and error paths
        // below close it.
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()

        // The video view is set up on the main thread, as every view must be.
        runOnUiThread(Runnable {
            try {
                // If reading or setting the URL throws, the dialog is closed but setup still goes
                // on and the listeners are attached.
                val uri = Uri.parse(getIntent().getStringExtra("AndroidUrlStreaming"))
                myVideoView!!.setVideoURI(uri)
            } catch (e: Exception) {
                if (e.message != null) {
                    Log.e("Error", e.message!!)
                }
                e.printStackTrace()
                progressDialog!!.dismiss()
            }
            myVideoView!!.requestFocus()
            myVideoView!!.setOnErrorListener { mp, what, extra ->
                progressDialog!!.dismiss()
                // The player is kept in a field so the alert's button listener can stop it later.
                mediaPlayer = mp
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    dialog.cancel()
                    mediaPlayer!!.stop()
                    myVideoView!!.stopPlayback()
                    finish()
                }
                ActivityHelper.CreateAlertDialog(
                    this,
                    resources.getString(R.string.maronas_mobile),
                    "Ocurrió un error al reproducir el video.",
                    false,
                    "Cerrar",
                    null,
                    listener,
                    null
                )
                // Returning true tells MediaPlayer the error was handled, so the completion
                // listener is not called as well.
                true
            }

            myVideoView!!.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp ->
                try {
                    progressDialog!!.dismiss()
                    myVideoView!!.start()
                } catch (e: Exception) {
                    // If starting throws, playback is stopped and the dialog is closed so the
                    // screen isn't left loading.
                    myVideoView!!.stopPlayback()
                    progressDialog!!.dismiss()
                }
            })
        })
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate, onRestoreInstanceState, and
        // onPostCreate if the process is killed and restarted by the run time.

        myVideoView!!.pause()
        // Pausing first fixes the position, in milliseconds, that is saved under "Position".
        savedInstanceState.putInt("Position", myVideoView!!.currentPosition)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }
}
