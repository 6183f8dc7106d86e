/*
 * Loads bitmaps by name, first from app drawables and then from a URL, and keeps them in per-store
 * caches of CacheEntry. getNamedImage does the lookup. The private getters build the name for each
 * kind of picture. The AsyncTask classes call those getters through the singleton in the
 * background, then set the bitmap on an ImageView on the UI thread and make it visible. The cache
 * fields are shared by every caller of getInstance.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ImageView

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CacheEntry

import java.io.IOException
import java.io.InputStream

class ResourceManager private constructor() {

    enum class ResourceStore {
        GENERAL,
        ACTOR_PICTURES,
        JACKET_PICTURES,
        HORSE_PICTURES
    }


    /**
     * Actor pictures are keyed by numeric id, jacket pictures by names such as "stud12", and
     * general images by the asset name.
     */
    private val actorPictures: SparseArray<CacheEntry<Bitmap>>
    private val jacketPictures: HashMap<String, CacheEntry<Bitmap>>
    private val generalImages: HashMap<String, CacheEntry<Bitmap>>

    init {
        actorPictures = SparseArray()
        jacketPictures = HashMap()
        generalImages = HashMap()
    }

    private fun getJacketPicture(context: Context, studId: Int, assetUrl: String?): Bitmap? {
        // A studId of 12 becomes the name "stud12", which serves as both the drawable name and the
        // cache key.
        return getNamedImage(context, "stud$studId", assetUrl, ResourceStore.JACKET_PICTURES)
    }

    private fun getActorPicture(context: Context, actorId: Int, assetUrl: String?): Bitmap? {
        return getNamedImage(context, actorId.toString(), assetUrl, ResourceStore.ACTOR_PICTURES)
    }

    private fun getHorsePicture(context: Context, actorId: Int, assetUrl: String?): Bitmap? {
        // HORSE_PICTURES falls into the else branches of getNamedImage, so no cache is read or
        // written for it. Each call looks in drawables and then at the URL again.
        return getNamedImage(context, actorId.toString(), assetUrl, ResourceStore.HORSE_PICTURES)
    }

    private fun getNamedImage(context: Context, assetName: String?, assetUrl: String?, store: ResourceStore): Bitmap? {
        var imageCache: CacheEntry<Bitmap>? = null
        if (assetName != null) {
            // Only GENERAL, JACKET_PICTURES and ACTOR_PICTURES have a cache. ACTOR_PICTURES parses
            // the name with Integer.parseInt, so it needs a numeric name.
            when (store) {
                ResourceStore.GENERAL -> imageCache = generalImages[assetName]
                ResourceStore.JACKET_PICTURES -> imageCache = jacketPictures[assetName]
                ResourceStore.ACTOR_PICTURES -> imageCache = actorPictures.get(Integer.parseInt(assetName))
                else -> {
                }
            }

            if (imageCache == null)
                // A fresh entry stands in on a cache miss so the checks below work on one object.
                // It is not put into any cache here.
                imageCache = CacheEntry()

            // No asset in cache - look in local resources
            if (imageCache.item == null || imageCache.expired()) {
                // getIdentifier returns 0 when no drawable has that name. The type goes in the name
                // so that a name of digits alone (an actor or horse id) is not taken as an id.
                val drawableResourceId = context.resources.getIdentifier("drawable/$assetName", null, context.packageName)
                if (drawableResourceId != 0) {
                    imageCache.item = BitmapFactory.decodeResource(context.resources, drawableResourceId)
                }
            }

            // A cached or local bitmap is returned only while the entry is not expired; otherwise
            // the URL is tried.
            if (imageCache.item != null && !imageCache.expired())
                return imageCache.item
        }

        // Still no asset - fetch from the fallback URL
        if (assetUrl != null) {
            val client = ResourceServiceClient.getInstance()
            val stream: InputStream? = client.fetchFreeStream(assetUrl)

            if (stream != null) {
                // A downloaded bitmap replaces the entry. It is cached only when there is a name
                // and decoding produced a bitmap.
                imageCache = CacheEntry(BitmapFactory.decodeStream(stream, null, BitmapFactory.Options()))
                if (assetName != null && imageCache!!.item != null) {
                    when (store) {
                        ResourceStore.GENERAL -> generalImages[assetName] = imageCache
                        ResourceStore.JACKET_PICTURES -> jacketPictures[assetName] = imageCache
                        ResourceStore.ACTOR_PICTURES -> actorPictures.put(Integer.parseInt(assetName), imageCache)
                        else -> {
                        }
                    }
                }

                try {
                    stream.close()
                } catch (e: IOException) {
                    Log.d("Error", "ResourceManager stream cannot close")
                }

            }
        }

        // Without a URL, or when the stream is null, this returns whatever the entry holds, which
        // can be null.
        return if (imageCache != null) imageCache.item else null
    }

    /**
     * params must be, in order, a Context, the ImageView, an Int id and the URL String.
     * doInBackground returns the view so that onPostExecute can set the picture on it.
     */
    class getJacketPictureAsync : AsyncTask<Any, Any, ImageView>() {
        var picture: Bitmap? = null

        override fun doInBackground(vararg params: Any): ImageView? {
            val context = params[0] as Context
            val imageView = params[1] as ImageView
            val studId = params[2] as Int
            val urlDecoded = params[3] as String
            picture = getInstance().getJacketPicture(context, studId, urlDecoded)
            return imageView
        }

        override fun onPostExecute(result: ImageView) {
            result.setImageBitmap(picture)
            result.visibility = View.VISIBLE
        }
    }

    /**
     * Takes the same parameters and follows the same flow as getJacketPictureAsync, but for actor
     * pictures.
     */
    class getActorPictureAsync : AsyncTask<Any, Any, ImageView>() {
        var picture: Bitmap? = null

        override fun doInBackground(vararg params: Any): ImageView? {
            val context = params[0] as Context
            val imageView = params[1] as ImageView
            val actorId = params[2] as Int
            val urlDecoded = params[3] as String
            picture = getInstance().getActorPicture(context, actorId, urlDecoded)
            return imageView
        }

        override fun onPostExecute(result: ImageView) {
            result.setImageBitmap(picture)
            result.visibility = View.VISIBLE
        }
    }

    /**
     * Takes the same parameters and follows the same flow, but for horse pictures.
     */
    class getHorsePictureAsync : AsyncTask<Any, Any, ImageView>() {
        var picture: Bitmap? = null

        override fun doInBackground(vararg params: Any): ImageView? {
            val context = params[0] as Context
            val imageView = params[1] as ImageView
            val actorId = params[2] as Int
            val urlDecoded = params[3] as String
            picture = getInstance().getHorsePicture(context, actorId, urlDecoded)
            return imageView
        }

        override fun onPostExecute(result: ImageView) {
            result.setImageBitmap(picture)
            result.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * The single instance is created with the companion and holds the caches for the whole
         * process.
         */
        private var instance = ResourceManager()

        fun getInstance(): ResourceManager {
            return instance
        }
    }

}
