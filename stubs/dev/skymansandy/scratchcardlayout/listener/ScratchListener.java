package dev.skymansandy.scratchcardlayout.listener;

/**
 * Stand-in for the ScratchCardLayout library's listener: told once when the card is revealed.
 */
public interface ScratchListener {

    void onScratchComplete();
}
