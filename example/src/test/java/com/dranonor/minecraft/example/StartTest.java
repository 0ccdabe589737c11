package com.dranonor.minecraft.example;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void bootsBothModsAndRunsConsoleCommands() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Start.main(new String[] {"pother gen carbon 50", "pother info", "pother gen"});
        } finally {
            System.setOut(console);
        }
        assertTrue(new File("run/config/adchimneys.cfg").isFile() && new File("run/config/adpother.cfg").isFile());
        String replies = out.toString("UTF-8");
        assertTrue(replies.contains("carbon.name=50.0000"), replies);
        assertTrue(replies.contains("Usage: /pother <gen"), replies);
    }
}
