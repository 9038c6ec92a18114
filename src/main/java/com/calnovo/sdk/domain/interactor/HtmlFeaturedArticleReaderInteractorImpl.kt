package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.repository.UserRepository

/**
 * The featured article reader only needs the reader look from the user preferences.
 */
class HtmlFeaturedArticleReaderInteractorImpl(
    userRepository: UserRepository
) : ReaderCustomizationInteractorImpl(userRepository), HtmlFeaturedArticleReaderInteractor
