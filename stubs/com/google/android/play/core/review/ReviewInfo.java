// Stand-in for the in-app review library (store review is a host service): the ticket for one review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
