/*
 * Declares an empty activity that other screens can start by its class.
 */
package br.com.velrerix.presentation.preach

class PreachListActivity : android.app.Activity()
