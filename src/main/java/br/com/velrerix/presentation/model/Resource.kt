/*
 * The state of a screen's load: in progress, succeeded with any data, or failed with a message.
 */
package br.com.velrerix.presentation.model

sealed class Resource {
    class Success(val data: Any) : Resource()

    object Loading : Resource()

    class Error(val message: String) : Resource()
}
