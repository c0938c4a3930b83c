JAVAC = javac $(foreach P,api code tree util,-J--add-exports=jdk.compiler/com.sun.tools.javac.$P=ALL-UNNAMED)

target/classes: $(shell find src/main -type f)
	$(JAVAC) -source 8 -target 8 -d $@ $(filter %.java,$^)
	cp -r src/main/resources/META-INF $@

run: target/classes
	$(JAVAC) -cp target/classes -Xplugin:NullSafe -d target $(SRC)

test:
	$(MAKE) run SRC=src/test/java/NullSafeTest.java
	java -cp target NullSafeTest

.PHONY: run test
