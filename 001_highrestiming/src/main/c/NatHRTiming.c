/*
 * NatHRTiming: the native timer behind com.ralvadex.highrestiming.HighResTiming.
 * Ticks come from the operating system's monotonic clock. One tick is the clock's
 * resolution, so ticks per second is 1e9 for a clock that resolves 1 ns.
 */
#include <jni.h>
#include <time.h>

/* The clock's resolution in nanoseconds, or 0 when it cannot be read; read once, then kept. */
static long long resolutionNanos(void)
{
	static long long nanos = -1;
	struct timespec res;

	if (nanos < 0)
		nanos = clock_getres(CLOCK_MONOTONIC, &res) != 0 ? 0
			: (long long) res.tv_sec * 1000000000LL + res.tv_nsec;
	return nanos;
}

JNIEXPORT jlong JNICALL
Java_com_ralvadex_highrestiming_HighResTiming_NatHRTimingGetTicksPerSecond(JNIEnv *env, jobject self)
{
	long long res = resolutionNanos();

	return res > 0 ? (jlong) (1000000000LL / res) : 0;
}

JNIEXPORT jlong JNICALL
Java_com_ralvadex_highrestiming_HighResTiming_NatHRTimingGetTickCount(JNIEnv *env, jobject self)
{
	struct timespec now;
	long long res = resolutionNanos();
	long long ns;

	clock_gettime(CLOCK_MONOTONIC, &now);
	ns = (long long) now.tv_sec * 1000000000LL + now.tv_nsec;
	return (jlong) (res > 0 ? ns / res : ns);
}
