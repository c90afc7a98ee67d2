package com.jalbetec.esugery.webservice;

public final class SurgeryWebservice$$ExternalSyntheticBackport0 {}
