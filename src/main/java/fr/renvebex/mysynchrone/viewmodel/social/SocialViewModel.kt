/*
 * Exposes the social document and syndic data held by the SocialRepository object. The get methods
 * return the repository's own LiveData fields. The load methods start the matching repository
 * requests and return nothing.
 */
package fr.renvebex.mysynchrone.viewmodel.social

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.repository.SocialRepository
import fr.renvebex.mysynchrone.model.social.SocialDocument
import fr.renvebex.mysynchrone.model.social.Syndic
import fr.renvebex.mysynchrone.utils.state.Resource

class SocialViewModel : ViewModel() {
    private val socialRepository = SocialRepository

    fun getSocialDocument(): MutableLiveData<Resource<SocialDocument>> {
        return socialRepository.socialDocumentLiveData
    }

    fun loadSocialDocument() {
        socialRepository.getSocialDocument()
    }

    fun getSyndic(): MutableLiveData<Resource<Syndic>> {
        return socialRepository.socialSyndicLiveData
    }

    /**
     * The syndic id is passed through as given.
     */
    fun loadSyndic(syndicId: Int) {
        socialRepository.getSyndic(syndicId)
    }
}
