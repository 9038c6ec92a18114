package com.calnovo.sdk.presentation.reader.view

/**
 * The reader of a table-of-contents article preview. Its screen is a BaseHtmlReaderContract.View;
 * the paywall conversion button is handed to the app's listener by the screen itself.
 */
interface HtmlPreviewArticleContract {

    interface ViewActions : BaseHtmlReaderContract.ViewActions
}
