/*
 * Declares an empty activity that other screens can start by its class.
 */
package br.com.velrerix.presentation.donation.options

class DonationsActivity : android.app.Activity()
