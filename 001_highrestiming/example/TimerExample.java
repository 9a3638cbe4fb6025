import com.ralvadex.highrestiming.HighResTiming;

/**
 * Waits the given number of milliseconds (default 250) and prints what HighResTiming measured.
 * Run from the repository root after "mvn -B verify":
 * java -cp 001_highrestiming/target/classes:004_utilities/target/classes
 *      -Djava.library.path=001_highrestiming/target/native 001_highrestiming/example/TimerExample.java 250
 */
public class TimerExample {
    public static void main(String[] args) throws InterruptedException {
        long millis = args.length > 0 ? Long.parseLong(args[0]) : 250;
        HighResTiming timer = new HighResTiming();
        System.out.println("Ticks per second: " + timer.getTicksPerSecond());
        System.out.println("Tick period (s):  " + timer.getTickPeriod());
        timer.setTimeZero();
        Thread.sleep(millis);
        System.out.println("Waited " + millis + " ms; elapsed since setTimeZero:");
        System.out.println("  ticks: " + timer.getTicks());
        System.out.println("  s:     " + timer.getTimeInSeconds());
        System.out.println("  ms:    " + timer.getTimeInMilliSeconds());
        System.out.println("  us:    " + timer.getTimeInMicroSeconds());
        System.out.println("  ns:    " + timer.getTimeInNanoSeconds());
    }
}
