/*
 * Declares an empty activity that other screens can start by its class.
 */
package br.com.velrerix.presentation.bible

class BibleActivity : android.app.Activity()
