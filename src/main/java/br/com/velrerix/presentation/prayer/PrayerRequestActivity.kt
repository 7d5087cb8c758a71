/*
 * Declares an empty activity that other screens can start by its class.
 */
package br.com.velrerix.presentation.prayer

class PrayerRequestActivity : android.app.Activity()
