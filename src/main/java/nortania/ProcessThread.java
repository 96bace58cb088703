package nortania;

/**
 * Passes both strings as one command array to BrowserLauncher.launchCommand on this thread.
 */
final class ProcessThread extends Thread {
    private String first;
    private String second;

    ProcessThread(String s1, String s2) {
        this.first = s1;
        this.second = s2;
    }

    public final void run() {
        BrowserLauncher.launchCommand(new String[]{this.first, this.second});
    }
}
