/*
 * STAND-IN for the absent spectrometer and its native USB driver (no device is here).
 *
 * One source, built twice: -DDRIVER=UniUSB gives libNatUSB, -DDRIVER=UniWinUSB gives
 * libNatUSBWin. It simulates one device, described by the text file that the environment
 * variable UNIUSB_DEVICE names (format: see usb2000.txt and README.md). The file is read at
 * each open. Opening the described vendor and product at index 0 gives a new id >= 0, anything
 * else -1. The device answers command 0x05 + slot with 17 bytes: 0x05, slot, 15 bytes of that
 * slot's text, zero-padded. It holds at most one answer; a new command replaces it, a bulk in
 * takes it, reset and abort pipe drop it. NatUSBGetPipe is not implemented (nothing calls it).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define JNAME3(d, n) Java_com_ralvadex_uniusb_##d##_##n
#define JNAME2(d, n) JNAME3(d, n)
#define JNAME(n) JNAME2(DRIVER, n)

#define MAX_ENDPOINTS 8
#define MAX_STRINGS 16
#define MAX_SLOTS 32
#define MAX_OPEN 8
#define ANSWER_LEN 17

static struct {
	int vendor, product, numEndpoints;
	int epAddress[MAX_ENDPOINTS], epPacketSize[MAX_ENDPOINTS];
	char strings[MAX_STRINGS][64];
	int hasString[MAX_STRINGS];
	char slots[MAX_SLOTS][16];
} dev;

static struct {
	jlong id;
	int used, timeout, queued;
	unsigned char answer[ANSWER_LEN];
} opened[MAX_OPEN];

static jlong nextId = 0;

/* Reads the device file into dev; 0 on success, -1 when there is none. */
static int readDevice(void)
{
	const char *path = getenv("UNIUSB_DEVICE");
	char line[256], key[16];
	long a, b;
	int n;
	FILE *f;

	if (path == NULL || (f = fopen(path, "r")) == NULL)
		return -1;
	memset(&dev, 0, sizeof dev);
	while (fgets(line, sizeof line, f) != NULL) {
		line[strcspn(line, "\r\n")] = '\0';
		if (sscanf(line, "%15s %li %n", key, &a, &n) < 2 || key[0] == '#')
			continue;
		if (strcmp(key, "vendor") == 0)
			dev.vendor = (int) a;
		else if (strcmp(key, "product") == 0)
			dev.product = (int) a;
		else if (strcmp(key, "endpoint") == 0 && dev.numEndpoints < MAX_ENDPOINTS
				&& sscanf(line + n, "%li", &b) == 1) {
			dev.epAddress[dev.numEndpoints] = (int) a;
			dev.epPacketSize[dev.numEndpoints++] = (int) b;
		} else if (strcmp(key, "string") == 0 && a >= 0 && a < MAX_STRINGS) {
			strncpy(dev.strings[a], line + n, sizeof dev.strings[a] - 1);
			dev.hasString[a] = 1;
		} else if (strcmp(key, "slot") == 0 && a >= 0 && a < MAX_SLOTS)
			strncpy(dev.slots[a], line + n, 15);
	}
	fclose(f);
	return 0;
}

/* The index of the open entry for an id, or -1 when the id is not known. */
static int find(jlong id)
{
	int i;

	for (i = 0; i < MAX_OPEN; i++)
		if (opened[i].used && opened[i].id == id)
			return i;
	return -1;
}

static void throwIO(JNIEnv *env, const char *msg)
{
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), msg);
}

static void setB(JNIEnv *env, jobject o, const char *name, int v)
{
	(*env)->SetByteField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "B"), (jbyte) v);
}

static void setS(JNIEnv *env, jobject o, const char *name, int v)
{
	(*env)->SetShortField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "S"), (jshort) v);
}

/* A string descriptor index, or 0 (none) when the file gives no string there. */
static int stringIndex(int i)
{
	return dev.hasString[i] ? i : 0;
}

JNIEXPORT jlong JNICALL JNAME(NatUSBOpenDevice)(JNIEnv *env, jobject self, jint vendID, jint prodID, jint number)
{
	int i;

	if (readDevice() != 0 || vendID != dev.vendor || prodID != dev.product || number != 0)
		return -1;
	for (i = 0; i < MAX_OPEN; i++)
		if (!opened[i].used) {
			memset(&opened[i], 0, sizeof opened[i]);
			opened[i].used = 1;
			opened[i].id = nextId++;
			return opened[i].id;
		}
	return -1;
}

JNIEXPORT void JNICALL JNAME(NatUSBCloseDevice)(JNIEnv *env, jobject self, jlong devID)
{
	int i = find(devID);

	if (i >= 0)
		opened[i].used = 0;
}

JNIEXPORT jint JNICALL JNAME(NatUSBSetTimeout)(JNIEnv *env, jobject self, jlong devID, jint pipe, jint endpoint, jint timeout)
{
	int i = find(devID);

	if (i < 0)
		return -1;
	opened[i].timeout = timeout;
	return 0;
}

JNIEXPORT jint JNICALL JNAME(NatUSBBulkOut)(JNIEnv *env, jobject self, jlong devID, jint pipe, jint endpoint, jbyteArray data, jint size)
{
	int i = find(devID);
	jbyte cmd[2];

	if (i < 0 || (endpoint & 0x80) != 0) {
		throwIO(env, i < 0 ? "Unknown device id" : "Not an OUT endpoint");
		return -1;
	}
	if (size >= 2) {
		(*env)->GetByteArrayRegion(env, data, 0, 2, cmd);
		if (cmd[0] == 0x05) {
			memset(opened[i].answer, 0, ANSWER_LEN);
			opened[i].answer[0] = 0x05;
			opened[i].answer[1] = (unsigned char) cmd[1];
			if ((unsigned char) cmd[1] < MAX_SLOTS)
				memcpy(opened[i].answer + 2, dev.slots[(unsigned char) cmd[1]], 15);
			opened[i].queued = 1;
		}
	}
	return size;
}

JNIEXPORT jint JNICALL JNAME(NatUSBBulkIn)(JNIEnv *env, jobject self, jlong devID, jint pipe, jint endpoint, jbyteArray data, jint size)
{
	int i = find(devID);
	int n = size < ANSWER_LEN ? size : ANSWER_LEN;

	if (i < 0 || (endpoint & 0x80) == 0 || !opened[i].queued) {
		throwIO(env, i < 0 ? "Unknown device id" : "Nothing to read");
		return -1;
	}
	(*env)->SetByteArrayRegion(env, data, 0, n, (jbyte *) opened[i].answer);
	opened[i].queued = 0;
	return n;
}

JNIEXPORT void JNICALL JNAME(NatUSBResetPipe)(JNIEnv *env, jobject self, jlong devID, jint pipe, jint endpoint)
{
	int i = find(devID);

	if (i >= 0)
		opened[i].queued = 0;
}

JNIEXPORT void JNICALL JNAME(NatUSBAbortPipe)(JNIEnv *env, jobject self, jlong devID, jint pipe, jint endpoint)
{
	JNAME(NatUSBResetPipe)(env, self, devID, pipe, endpoint);
}

JNIEXPORT void JNICALL JNAME(NatUSBGetDeviceDescriptor)(JNIEnv *env, jobject self, jlong devID, jobject d)
{
	if (find(devID) < 0)
		return;
	setB(env, d, "bLength", 18);
	setB(env, d, "bDescriptorType", 1);
	setS(env, d, "bcdUSB", 0x0200);
	setB(env, d, "bDeviceClass", 0xFF);
	setB(env, d, "bDeviceSubClass", 0);
	setB(env, d, "bDeviceProtocol", 0);
	setS(env, d, "bMaxPacketSize0", 64);
	setS(env, d, "idVendor", dev.vendor);
	setS(env, d, "idProduct", dev.product);
	setS(env, d, "bcdDevice", 0x0100);
	setB(env, d, "iManufacturer", stringIndex(1));
	setB(env, d, "iProduct", stringIndex(2));
	setB(env, d, "iSerialNumber", stringIndex(3));
	setB(env, d, "bNumConfigurations", 1);
}

JNIEXPORT void JNICALL JNAME(NatUSBGetConfigurationDescriptor)(JNIEnv *env, jobject self, jlong devID, jint configNum, jobject d)
{
	if (find(devID) < 0)
		return;
	setB(env, d, "bLength", 9);
	setB(env, d, "bDescriptorType", 2);
	setS(env, d, "wTotalLength", 9 + 9 + 7 * dev.numEndpoints);
	setB(env, d, "bNumInterfaces", 1);
	setB(env, d, "bConfigurationValue", 1);
	setB(env, d, "iConfiguration", 0);
	setB(env, d, "bmAttributes", 0x80);
	setB(env, d, "MaxPower", 50);
}

JNIEXPORT void JNICALL JNAME(NatUSBGetInterfaceDescriptor)(JNIEnv *env, jobject self, jlong devID, jobject d)
{
	if (find(devID) < 0)
		return;
	setB(env, d, "bLength", 9);
	setB(env, d, "bDescriptorType", 4);
	setB(env, d, "bInterfaceNumber", 0);
	setB(env, d, "bAlternateSetting", 0);
	setB(env, d, "bNumEndpoints", dev.numEndpoints);
	setB(env, d, "bInterfaceClass", 0xFF);
	setB(env, d, "bInterfaceSubClass", 0);
	setB(env, d, "bInterfaceProtocol", 0);
	setB(env, d, "iInterface", 0);
}

JNIEXPORT void JNICALL JNAME(NatUSBGetEndpointDescriptor)(JNIEnv *env, jobject self, jlong devID, jint index, jobject d)
{
	if (find(devID) < 0 || index < 0 || index >= dev.numEndpoints)
		return;
	setB(env, d, "bLength", 7);
	setB(env, d, "bDescriptorType", 5);
	setS(env, d, "bEndpointAddress", dev.epAddress[index]);
	setB(env, d, "bmAttributes", 2);
	setS(env, d, "wMaxPacketSize", dev.epPacketSize[index]);
	setB(env, d, "bInterval", 0);
}

JNIEXPORT jstring JNICALL JNAME(NatUSBGetStringDescriptor)(JNIEnv *env, jobject self, jlong devID, jint index)
{
	if (find(devID) < 0 || index < 0 || index >= MAX_STRINGS || !dev.hasString[index]) {
		throwIO(env, find(devID) < 0 ? "Unknown device id" : "No string descriptor at that index");
		return NULL;
	}
	return (*env)->NewStringUTF(env, dev.strings[index]);
}
