/*
 * Declares an empty activity that other screens can start by its class.
 */
package br.com.velrerix.presentation.live.home

class LiveHomeActivity : android.app.Activity()
