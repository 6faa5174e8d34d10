set -e
which aapt2 || (apt-get update && apt-get install -y aapt)
npm ci
B=build L=build/target/dependency C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p $B
for d in androidx.appcompat:appcompat:1.4.2:aar androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar androidx.webkit:webkit:1.12.1:aar org.apache.cordova:framework:10.1.1:aar junit:junit:4.13.2 org.robolectric:robolectric:4.18.1 org.robolectric:android-all:14-robolectric-10818077
do IFS=: read g a v t <<<$d; D+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-jar}</type></dependency>"; done
echo "<project><modelVersion>4.0.0</modelVersion><groupId>b</groupId><artifactId>b</artifactId><version>1</version><dependencies>$D</dependencies></project>" >$B/pom.xml
mvn -q -f $B dependency:copy-dependencies
CP="$B/classes:src/test/resources:$L/*"
for a in $L/*.aar; do
  x=${a%.aar}; unzip -qo $a -d $x; mv $x/classes.jar $x.jar
  P+=$(grep -Po 'package="\K[^"]+' $x/AndroidManifest.xml):
done
for x in $L/*/ $C src/main; do [ -d $x/res ] && aapt2 compile --dir $x/res -o $B/${#R}.zip && R+=" -R $B/${#R}.zip"; done
aapt2 link -o $B/app.apk --manifest src/main/AndroidManifest.xml -I $L/android-all-*.jar $R --auto-add-overlay -A src/main/assets -A $C/assets --java $B/gen --custom-package com.getcapacitor.android --extra-packages ${P%:} --stable-ids <(awk '/class/{t=$5}/int/{n=$4;if(t=="style")gsub("_",".",n);printf "com.oblator.propertydeal:%s/%s=0x%x\n",t,n,$6}' src/main/java/*/*/*/R.java)
javac -nowarn -d $B/classes -cp "$CP" $(find src $C/java $B/gen -name '*.java')
java -cp "$CP" org.junit.runner.JUnitCore com.oblator.propertydeal.MainActivityTest
