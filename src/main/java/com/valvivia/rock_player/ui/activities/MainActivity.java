package com.valvivia.rock_player.ui.activities;


/** SKELETON */
public class MainActivity extends RockBaseActivity {
}
