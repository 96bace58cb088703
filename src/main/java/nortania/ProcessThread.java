/*
 * Thread that passes its two strings as one command array to BrowserLauncher.launchCommand when
 * run.
 */
package nortania;

final class ProcessThread extends Thread {
    private String first;
    private String second;

    ProcessThread(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final void run() {
        BrowserLauncher.launchCommand(new String[]{this.first, this.second});
    }
}
