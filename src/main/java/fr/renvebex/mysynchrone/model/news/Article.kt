/*
 * Models one news item as a mutable record: only id, type, title and published_at are non-null,
 * and every other field may be null.
 */
package fr.renvebex.mysynchrone.model.news

import java.io.Serializable

/**
 * Implementing Serializable lets an instance be written to Java object streams.
 */
data class Article (
        var id: Int,
        var type: Int,
        var title:String,
        var url:String?,
        var summary:String?,
        var content:String?,
        var linked_url:String?,
        var date_at:String?,
        var place:String?,
        var contact:String?,
        var published_at:String,
        var iframe_url:String?,
        var linkedin_share_url:String?,
        var twitter_share_url:String?,
        var viadeo_share_url:String?,
        var facebook_share_url:String?,
        var file_url: String?,
        var homepage_content: String?,
        var homepage_image_url: String?

        ): Serializable
